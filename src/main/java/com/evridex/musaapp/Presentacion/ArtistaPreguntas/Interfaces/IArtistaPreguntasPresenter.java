/*
 * Presenter contract for artist questions. It mirrors the business-logic operations one for one,
 * so a view can request listing, deletion, editing, publishing and answering without reaching the
 * logic layer directly.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IArtistaPreguntasPresenter extends IBasePresenter {

    public void listaDePreguntas();

    public void eliminarPregunta(String id);

    public void listaDePreguntasTop();

    public void eliminarPreguntaTop(String id);

    public void editarPreguntaTop(String id, String pregunta);

    public void publicarPregunta(String titulo, String pregunta, String textoTemp, String idArtista);

    public void responderPregunta(String idDocumento, String idArtista, String textoRespuesta);
}
