/*
 * Presenter contract with the same two calls as the BL interface: request promotions, or apply one
 * by its id.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IArtistaPromocionesPresenter extends IBasePresenter {
    public void traerPromociones();

    public void aplicarPromocion(String idPromocion);
}
