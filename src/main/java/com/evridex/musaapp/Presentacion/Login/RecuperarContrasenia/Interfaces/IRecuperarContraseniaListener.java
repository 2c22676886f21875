/*
 * Declares callbacks for a successful password recovery and for a rejected email.
 */
package com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces;

public interface IRecuperarContraseniaListener {
    public void contraseniaRecuperada();
    public void errorCorreo();
}
