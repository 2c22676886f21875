/*
 * Callbacks through which the business layer returns history lists: one for the general list and
 * one for reservations.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.HistorialShows;

import java.util.ArrayList;

public interface IArtistaHistorialShowsListener extends IBaseListener {
    void listaDeDatos(ArrayList<HistorialShows> lista);
    void listaDeDatosReservas(ArrayList<HistorialShows> reservas);
}
