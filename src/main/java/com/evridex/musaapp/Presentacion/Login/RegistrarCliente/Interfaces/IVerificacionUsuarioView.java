/*
 * Outcomes of user registration: success, an error per sign-up route, phone already registered,
 * and no internet.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces;

public interface IVerificacionUsuarioView {
    void errorVerificacionCorreo();
    void errorVerificacionFacebook();
    void registroVerificado();
    void errorVerificacionGoogle();
    void celYaRegistrado();
    void errorInternet();
}
