/*
 * Declares the presenter call that passes a question text on to be saved.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasActivity;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IPreguntasPresenter extends IBasePresenter{

    void guardarPreguntaMusico(String pregunta);
}
