/*
 * Presenter contract with the same six parameterless, void methods that IPromocionesBL declares.
 */
package com.evridex.musaapp.Presentacion.Promociones.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IPromocionesPresenter extends IBasePresenter {
    void artistasUno();
    void artistasDos();
    void artistasTres();
    void artistasCuatro();
    void artistasCero();
    void promociones();
}
