/*
 * Declares the seven proposal operations: list all, fetch one, reject, change state by an int
 * amount, fetch an artist, delete and reserve, each keyed by artist and proposal strings, and each
 * returning void.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IPropuestasShowsBL extends IBaseBL {
    void traerPropuestas();
    void traerPropuesta(String artista, String propuesta);
    void rechazarPropuesta(String artista, String propuesta);
    void cambiarEstado(String artista, String propuesta, int cantidad);
    void traerArtista(String artista);
    void eliminarPropuesta(String artista, String propuesta);
    void reservarPropuesta(String artista, String propuesta);
}
