/*
 * Presentation-layer counterpart of the business operations: list, answer and delete orders, with
 * the R-suffixed methods and listaDeReservas acting on reservations.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IArtistaSolicitudesPresenter extends IBasePresenter
{
    public void listaDePedidos();
    public void responderSolicitud(String origen, String uidDocumento, int respuesta, String mensaje);
    public void eliminarSolicitud(String documento);

    public void listaDeReservas();
    public void responderSolicitudR(String origen, String uidDocumento, int respuesta, String mensaje);
    public void eliminarSolicitudR(String documento);

}
