/*
 * Connects an IArtistaHistorialShowsView to ArtistaHistorialShowsBL. Request calls from the view
 * go straight to the business-logic object. Results come back through the inner
 * AccionesArtistaSolicitudes, which forwards each callback to the view unchanged.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones;

import android.content.Context;

import com.evridex.musaapp.Modelos.HistorialShows;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsListener;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsView;

import java.util.ArrayList;

public class ArtistaHistorialShowsPresenter implements IArtistaHistorialShowsPresenter {

    private IArtistaHistorialShowsView view;
    private IArtistaHistorialShowsBL model;
    private Context context;

    public ArtistaHistorialShowsPresenter(Context context, IArtistaHistorialShowsView view) {
        this.view = view;
        this.context = context;
        // The listener is a non-static inner class, so each callback the business-logic object
        // makes reaches this presenter's view field.
        this.model = new ArtistaHistorialShowsBL(context, new AccionesArtistaSolicitudes());
    }


    @Override
    public void listaDePedidos() {
        model.listaDePedidos();
    }

    @Override
    public void listaDeReservas() {
        model.listaDeReservas();
    }

    @Override
    public void stopListener() {
        // Forwards to the business-logic object, which passes the call to the repository.
        model.stopListener();
    }

    /**
     * Adapts the business-logic listener interface to the view interface one method at a time,
     * without changing the lists it passes on.
     */
    public class AccionesArtistaSolicitudes implements IArtistaHistorialShowsListener {

        @Override
        public void listaDeDatos(ArrayList<HistorialShows> lista) {
            view.listaDeDatos(lista);
        }

        @Override
        public void listaDeDatosReservas(ArrayList<HistorialShows> lista) {
            view.listaDeDatosReservas(lista);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }
}
