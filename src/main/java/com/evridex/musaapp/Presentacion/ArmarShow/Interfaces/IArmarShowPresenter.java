/*
 * Requests the show-building screen makes of its presenter, each passed straight on to the logic
 * layer.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.SolicitudShow;

public interface IArmarShowPresenter extends IBasePresenter
{
    void traerGeneros();
    void traerTiposShows();
    void enviarSolicitud(SolicitudShow solicitud);
}
