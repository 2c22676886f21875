/*
 * Declares one operation, consultarEstadoAprobacion, that takes no arguments and returns nothing.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

public interface IEstadoAprobacionPresenter {
    void consultarEstadoAprobacion();
}
