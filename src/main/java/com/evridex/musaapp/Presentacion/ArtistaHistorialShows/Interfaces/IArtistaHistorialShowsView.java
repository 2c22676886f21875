/*
 * View callbacks that receive the history lists; ReservasHistorialFragment implements them but
 * uses only listaDeDatosReservas.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.HistorialShows;

import java.util.ArrayList;

public interface IArtistaHistorialShowsView extends IBaseView {
    void listaDeDatos(ArrayList<HistorialShows> lista);
    void listaDeDatosReservas(ArrayList<HistorialShows> lista);
}
