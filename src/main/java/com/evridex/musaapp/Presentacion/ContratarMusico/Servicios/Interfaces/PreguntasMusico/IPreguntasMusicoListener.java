/*
 * Declares callbacks returning a musician's loaded question list and confirming that a new
 * question was saved.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasMusico;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Pregunta;

import java.util.ArrayList;

public interface IPreguntasMusicoListener extends IBaseListener {

    void listaPreguntas(ArrayList<Pregunta> preguntas);

    void seGuardoPregunta();
}
