/*
 * Declares a contract extending IBaseBL with one call that starts password recovery for an email.
 */
package com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IRecuperarContraseniaBL extends IBaseBL {
    public void recuperarContrasenia(String correo);
}
