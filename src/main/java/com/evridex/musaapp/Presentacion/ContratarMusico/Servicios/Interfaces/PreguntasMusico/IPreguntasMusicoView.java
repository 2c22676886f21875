/*
 * Declares view callbacks that show a loaded list of questions and react once a question has been
 * saved.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasMusico;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Pregunta;

import java.util.ArrayList;

public interface IPreguntasMusicoView extends IBaseView {

    void listaPreguntas(ArrayList<Pregunta> preguntas);

    void seGuardoPregunta();
}
