/*
 * Callbacks that tell the rating screen whether finishing the show succeeded or failed.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;

public interface ICalificacionListener extends IBaseListener {
  void terminarShow();
  void errorTerminandoShow();
}
