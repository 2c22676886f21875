/*
 * Lets the screen receive loaded orders and reservations, each as a list of ArtistaSolicitudes,
 * with the listener's two signatures.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ArtistaSolicitudes;

import java.util.ArrayList;

public interface IArtistaSolicitudesView extends IBaseView
{
    public void listaDeDatos(ArrayList<ArtistaSolicitudes> listaPedidos);

    public void listaDeDatosReservas(ArrayList<ArtistaSolicitudes> listaReservas);
}
