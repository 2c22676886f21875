/*
 * Declares six no-argument view callbacks: three sign-in verification errors, a verified
 * registration, connectivity, and an already-registered phone.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

public interface ILoginArtistaView {
    void errorVerificacionCorreo();
    void errorVerificacionGoogle();
    void errorVerificacionFacebook();
    void registroVerificado();
    void errorInternet();
    void celYaRegistrado();

}
