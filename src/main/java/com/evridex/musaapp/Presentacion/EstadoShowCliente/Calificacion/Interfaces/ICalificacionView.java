/*
 * View-side callbacks for a finished show or for an error while finishing it.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

public interface ICalificacionView extends IBaseView {
  void terminarShow();
  void errorTerminandoShow();
}
