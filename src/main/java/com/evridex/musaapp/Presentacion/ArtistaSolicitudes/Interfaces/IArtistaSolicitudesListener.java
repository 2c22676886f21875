/*
 * Callback through which loaded requests come back as lists of ArtistaSolicitudes, one method for
 * orders and one for reservations.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ArtistaSolicitudes;

import java.util.ArrayList;

public interface IArtistaSolicitudesListener extends IBaseListener
{
    public void listaDeDatos(ArrayList<ArtistaSolicitudes> listaPedidos);

    public void listaDeDatosReservas(ArrayList<ArtistaSolicitudes> listaReservas);

}
