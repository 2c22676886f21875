/*
 * Declares the business-logic call that finishes a show for a transaction, with a rating and a
 * comment.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface ICalificacionBL extends IBaseBL {
  void terminarShow(String idTransaccion, int calificacion, String comentario);
}
