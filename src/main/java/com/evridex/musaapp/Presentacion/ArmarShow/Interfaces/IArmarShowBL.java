/*
 * Requests the show-building logic accepts: load genres, load show types and send a request;
 * results return through the listener.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.SolicitudShow;

public interface IArmarShowBL extends IBaseBL
{
    void traerGeneros();
    void traerTiposShows();
    void enviarSolicitud(SolicitudShow solicitud);
}
