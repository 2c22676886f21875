/*
 * Declares the business-logic call that saves a question text for a musician.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasActivity;

import com.evridex.musaapp.Base.IBaseBL;

public interface IPreguntasBL extends IBaseBL{

    void guardarPreguntaMusico(String pregunta);
}
