/*
 * Business-layer contract for an artist's questions and comments: requests the full or top lists
 * of each, and submits a new question.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IPreguntasComentariosBL extends IBaseBL {

    void comentarios(String idArtista);
    void comentariosTop(String idArtista);
    void preguntas(String idArtista);
    void preguntasTop(String idArtista);
    void agregarPregunta(String idArtista,String pregunta);
}
