/*
 * Callbacks through which the business layer hands results back: full and top lists of comments
 * and of questions, plus a signal once a question has been submitted.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;

import java.util.ArrayList;

public interface IPreguntasComentariosListener extends IBaseListener {

    void comentarios(ArrayList<Comentario> comentarios);
    void comentariosTop(ArrayList<Comentario> comentarios);
    void preguntas(ArrayList<Pregunta> preguntas);
    void preguntasTop(ArrayList<Pregunta> preguntas);
    void preguntaRealizada();
}
