/*
 * Declares the callback signalling that a question was saved.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasActivity;

import com.evridex.musaapp.Base.IBaseListener;

public interface IPreguntasListener extends IBaseListener{
    void seGuardoPregunta();
}
