/*
 * Business-layer contract for adding a new show or editing an existing one, each taking a full
 * ArtistaShows.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.ArtistaShows;

public interface IArtistaModificarShowsBL extends IBaseBL {

    void agregarShow(ArtistaShows show);

    void editarShow(ArtistaShows show);

}
