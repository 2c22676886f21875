/*
 * Presenter contract for the add and edit show screens, forwarding an ArtistaShows to be added or
 * edited.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.ArtistaShows;

public interface IArtistaModificarShowsPresenter extends IBasePresenter {

    void agregarShow(ArtistaShows show);

    void editarShow(ArtistaShows show);
}
