/*
 * Presenter contract for the musician search screen, exposing the request to load musicians.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IMusicosPresenter extends IBasePresenter {
    void listaMusicos();
}
