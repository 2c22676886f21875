/*
 * Declares the business-logic calls for show proposals: send, fetch or delete one musician's
 * proposal on a show, and fetch the show, all proposals and the musician's data. All methods
 * return void, so no result comes back from the call itself.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.IBaseBL;

public interface IArtistaPropuestasShowsBL extends IBaseBL {

    void enviarPropuesta(String uidDocumento, String identificadorMusico,
                         double valor, String descripcionContratarMusico, String horasMusico,
                         String tiempoMontajeMusico, String materialMusico,
                         Timestamp fechaShow, double ingresosMusico);

    void traerShow(String identificadorShowArtista);

    void traerPropuesta(String identificadorShowArtista, String identificadorMusico);

    void eliminarPropuesta(String identificadorShowArtista, String identificadorMusico);

    void traerPropuestas();

    void traeDatosMusico();

}
