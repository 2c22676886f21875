/*
 * Declares the single presenter call, which takes the email whose password is to be recovered.
 */
package com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces;

public interface IRecuperarContraseniaPresenter {
    public void recuperarContrasenia(String correo);
}
