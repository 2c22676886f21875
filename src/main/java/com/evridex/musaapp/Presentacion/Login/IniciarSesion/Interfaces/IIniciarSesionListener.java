/*
 * Callbacks the sign-in logic uses to report success, with or without a user, and each distinct
 * failure case.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces;

import com.evridex.musaapp.Modelos.Usuario;

public interface IIniciarSesionListener {

    void confirmAuth();
    void confirmAuth(Usuario usuario);
    void errorAuthGoogle();
    void errorAuthFacebook();
    void faltaRegistroUsuario();
    void noInternet();
    void errorCorreoDesconocido();
    void errorAuthCorreo();
}
