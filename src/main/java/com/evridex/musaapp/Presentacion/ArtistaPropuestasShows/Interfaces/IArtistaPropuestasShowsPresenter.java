/*
 * Declares the presenter calls for show proposals. Each has the same name and parameter types as
 * in IArtistaPropuestasShowsBL, so an implementation can pass them straight on. traerShow names
 * its parameter identificadorShow rather than identificadorShowArtista.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.IBasePresenter;

public interface IArtistaPropuestasShowsPresenter extends IBasePresenter {

    void enviarPropuesta(String uidDocumento, String identificadorMusico,
                         double valor, String descripcionContratarMusico, String horasMusico,
                         String tiempoMontajeMusico, String materialMusico, Timestamp fechaShow,
                         double ingresosMusico);

    void traerShow(String identificadorShow);

    void traerPropuesta(String identificadorShowArtista, String identificadorMusico);

    void eliminarPropuesta(String identificadorShowArtista, String identificadorMusico);

    void traerPropuestas();

    void traeDatosMusico();
}
