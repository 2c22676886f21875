/*
 * Declares the view callbacks for a successful password recovery and for an email error.
 */
package com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces;

public interface IRecuperarContraseniaView {
    public void contraseniaRecuperada();
    public void errorCorreo();
}
