/*
 * View contract for the questions and comments screen: receives full and top lists of comments and
 * questions to display, and a notice that a question was submitted.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;

import java.util.ArrayList;

public interface IPreguntasComentariosView extends IBaseView {

    void comentarios(ArrayList<Comentario> comentarios);
    void comentariosTop(ArrayList<Comentario> comentarios);
    void preguntas(ArrayList<Pregunta> preguntas);
    void preguntasTop(ArrayList<Pregunta> preguntas);
    void preguntaRealizada();
}
