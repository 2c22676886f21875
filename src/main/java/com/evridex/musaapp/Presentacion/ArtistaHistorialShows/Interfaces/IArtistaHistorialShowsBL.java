/*
 * Declares the business-layer requests that load the two history lists, pedidos and reservas.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IArtistaHistorialShowsBL extends IBaseBL {
    void listaDePedidos();
    void listaDeReservas();
}
