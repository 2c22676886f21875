/*
 * Requests the fragment sends. ShowsVirtualesFragment calls showsArtistaV and also stopListener,
 * which comes from the base presenter.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IArtistaShowsPresenter extends IBasePresenter {
    void showsArtistaP();

    void showsArtistaV();

    void traerArtista();
    void eliminarShow(String idShow,boolean virtual);

}
