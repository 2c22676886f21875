/*
 * Presenter contract that ends a show from an integer value plus two identifier strings.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface ICalificacionPresenter extends IBasePresenter {
    void terminarShow(String uidTransaccion, int calificacionDias, String musicoIUd);
}
