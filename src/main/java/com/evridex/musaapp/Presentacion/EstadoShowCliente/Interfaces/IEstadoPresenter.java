/*
 * Presenter contract with the same methods as IEstadoBL, so the presenter can forward each call
 * unchanged.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IEstadoPresenter extends IBasePresenter {
    void cargarInfo();
    void sonidoListo(String sonido);
}
