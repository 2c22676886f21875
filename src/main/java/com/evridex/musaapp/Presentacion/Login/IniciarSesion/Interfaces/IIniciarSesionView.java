/*
 * Actions the sign-in presenter can trigger on the screen: error messages, plus navigation to user
 * or artist dashboards by id or to artist status screens.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces;

public interface IIniciarSesionView {

    void confirmAuth();
    void gotoArtistDash(int id);
    void gotoUserDash(int id);
    void errorAuthGoogle();
    void errorAuthFacebook();
    void faltaRegistroUsuario();
    void noInternet();
    void errorCorreoDesconocido();
    void errorAuthCorreo();
    void gotoPendingStatus();
    void gotoRejectedArtist();
    void gotoApprovedArtist();
}
