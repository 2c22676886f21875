/*
 * Declares the business-layer operations on an artist's requests: list, answer or delete orders,
 * plus a parallel set whose R-suffixed methods act on reservations.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IArtistaSolicitudesBL extends IBaseBL
{
    public void listaDePedidos();
    public void responderSolicitud(String origen, String uidDocumento, int respuesta, String mensaje);
    public void eliminarSolicitud(String documento);

    public void listaDeReservas();
    public void responderSolicitudR(String origen, String uidDocumento, int respuesta, String mensaje);
    public void eliminarSolicitudR(String documento);
}
