/*
 * Declares six no-argument view callbacks: four named for approval-state outcomes and two for
 * query and internet errors.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

public interface IEstadoAprobacionView {
    void esperandoAprobacion();
    void navegarDatosArtista();
    void mostrarUsuarioRechazado();
    void permitirNavegarUsuario();
    void errorConsultando();
    void errorInternet();
}
