/*
 * Declares presenter calls to load a musician's questions and to save a question for a given
 * musician identifier.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasMusico;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IPreguntasMusicoPresenter extends IBasePresenter {

    void traerPreguntas(String identificadorMusico);

    void guardarPreguntaMusico(String pregunta, String identificadorMusico);
}
