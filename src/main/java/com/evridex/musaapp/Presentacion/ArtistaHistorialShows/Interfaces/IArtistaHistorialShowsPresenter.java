/*
 * Presenter contract a view calls to request either history list, on top of the base presenter.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IArtistaHistorialShowsPresenter extends IBasePresenter {
    void listaDePedidos();
    void listaDeReservas();
}
