/*
 * Connects a shows view to ArtistaShowsBL. View requests go straight to the business layer, and
 * results come back through the inner AccionesListener, which relays each one unchanged to the
 * IArtistaShowsView. The business layer, and with it its repository, is created in the
 * constructor, so a new presenter can make requests right away.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsListener;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsView;

import java.util.ArrayList;

public class ArtistaShowsPresenter implements IArtistaShowsPresenter {
    private Activity activity;
    private IArtistaShowsView iArtistaShowsView;
    private IArtistaShowsBL iArtistaShowsBL;

    public ArtistaShowsPresenter(Activity activity, IArtistaShowsView iArtistaShowsView) {
        this.activity = activity;
        this.iArtistaShowsView = iArtistaShowsView;
        // Each presenter gets its own inner listener bound to its own view, so results from this
        // business layer only reach that view.
        iArtistaShowsBL = new ArtistaShowsBL(activity, new AccionesListener());
    }

    @Override
    public void showsArtistaP() {
        iArtistaShowsBL.showsArtistaP();
    }

    @Override
    public void traerArtista() {
        iArtistaShowsBL.traerArtista();
    }

    @Override
    public void showsArtistaV() {
        iArtistaShowsBL.showsArtistaV();
    }

    @Override
    public void eliminarShow(String idShow, boolean borrar) {
        iArtistaShowsBL.eliminarShow(idShow, borrar);
    }

    /**
     * Passes through to the business layer, which stops the repository listener.
     */
    @Override
    public void stopListener() {
        iArtistaShowsBL.stopListener();
    }


    private class AccionesListener implements IArtistaShowsListener {

        @Override
        public void showsArtista(ArrayList<ArtistaShows> showsArtistas) {
            iArtistaShowsView.showsArtista(showsArtistas);
        }

        @Override
        public void eliminarShow() {
            iArtistaShowsView.eliminarShow();

        }

        @Override
        public void traerArtista(Artista artista) {
            iArtistaShowsView.traerArtista(artista);
        }

        @Override
        public void errorInternet() {
            iArtistaShowsView.errorInternet();
        }
    }
}
