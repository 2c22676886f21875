/*
 * Presenter entry point that receives the transaction id, the numeric rating and the comment to
 * finish a show.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface ICalificacionPresenter extends IBasePresenter {
  void terminarShow(String idTransaccion, int calificacion, String comentario);
}
