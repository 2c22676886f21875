/*
 * Business-logic contract for ending a show with an integer rating and two transaction
 * identifiers.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface ICalificacionBL extends IBaseBL  {
    void terminarShow(String uidTransaccion, int calificacion,String uidTransaccionMusico);
}
