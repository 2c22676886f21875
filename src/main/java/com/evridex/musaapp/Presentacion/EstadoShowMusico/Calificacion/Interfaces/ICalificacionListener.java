/*
 * Callbacks reporting either a finished show or an error while finishing it.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;

public interface ICalificacionListener extends IBaseListener {
    void terminarShow();
    void errorTerminandoShow();
}
