/*
 * Declares business-logic calls that load a musician's questions or save a new one for them.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasMusico;

import com.evridex.musaapp.Base.IBaseBL;

public interface IPreguntasMusicoBL extends IBaseBL{

    void traerPreguntas(String identificadorMusico);

    void guardarPregunta(String pregunta, String identificadorMusico);
}
