/*
 * View contract that reacts to a finished show or an error while finishing it.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

public interface ICalificacionView extends IBaseView {
    void terminarShow();
    void errorTerminandoShow();
}
