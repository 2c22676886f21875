/*
 * Presenter contract for the questions and comments screen, with the same five requests as the
 * business-layer contract, each keyed by artist id.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IPreguntasComentariosPresenter extends IBasePresenter {

    void comentarios(String idArtista);
    void comentariosTop(String idArtista);
    void preguntas(String idArtista);
    void preguntasTop(String idArtista);
    void agregarPregunta(String idArtista,String pregunta);
}
