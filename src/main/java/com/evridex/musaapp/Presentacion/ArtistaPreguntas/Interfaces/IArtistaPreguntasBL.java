/*
 * Declares the business-logic operations for artist questions: listing and deleting regular and
 * top questions, editing a top question, publishing a question, and answering one by document id.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IArtistaPreguntasBL extends IBaseBL {

    public void listaDePreguntas();

    public void eliminarPregunta(String id);

    public void listaDePreguntasTop();

    public void eliminarPreguntaTop(String id);

    public void editarPreguntaTop(String id, String pregunta);

    public void publicarPregunta(String titulo, String pregunta, String textoTemp, String idArtista);

    public void responderPregunta(String idDocumento, String idArtista, String textoRespuesta);
}
