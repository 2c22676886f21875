/*
 * Presenter contract whose seven methods match IPropuestasShowsBL signature for signature; each
 * returns void, so any result must reach the screen through a callback rather than a return value.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IPropuestasShowsPresenter extends IBasePresenter {

    void traerPropuestas();
    void traerPropuesta(String artista, String propuesta);
    void rechazarPropuesta(String artista, String propuesta);
    void cambiarEstado(String artista, String propuesta, int cantidad);
    void traerArtista(String artista);
    void eliminarPropuesta(String artista, String propuesta);
    void reservarPropuesta(String artista, String propuesta);
}
