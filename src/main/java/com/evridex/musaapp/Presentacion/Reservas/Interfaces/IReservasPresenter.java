/*
 * Extends IBasePresenter with one buscarReservas request that takes no arguments.
 */
package com.evridex.musaapp.Presentacion.Reservas.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IReservasPresenter extends IBasePresenter {
    void buscarReservas();
}
