/*
 * Business layer for the artist shows screens. It starts requests on RepoArtistShows, passing
 * itself and a string tag, and the repository answers through exito, actualizacion or falla with
 * that same tag. The tag decides which IArtistaShowsListener method gets the result. stopListener
 * passes straight through to the repository.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistShows;

import java.util.ArrayList;

public class ArtistaShowsBL implements IArtistaShowsBL{
    private Activity activity;
    private IArtistaShowsListener listener;
    private RepoArtistShows repoArtistaShows;

    public ArtistaShowsBL(Activity activity, IArtistaShowsListener listener) {
        this.activity = activity;
        this.listener = listener;
        repoArtistaShows = new RepoArtistShows(activity);
    }



    @Override
    public void showsArtistaP() {
        // Both show requests use the "showsArtista" tag, so their results reach the same
        // showsArtista listener method and cannot be told apart there.
        repoArtistaShows.getArtistShowsP(this, "showsArtista");
    }

    @Override
    public void traerArtista() {
        repoArtistaShows.traerArtista(this, "infoMusico");
    }

    @Override
    public void showsArtistaV() {
        repoArtistaShows.getArtistShowsV(this, "showsArtista");
    }


    @Override
    public void eliminarShow(String idShow, boolean borrar) {
        repoArtistaShows.eliminarShow(idShow, this, "eliminarShow");
    }

    /**
     * For "showsArtista" the object must be an ArrayList, and for "infoMusico" an Artista; any
     * other tag is ignored.
     */
    @Override
    public void exito(String tag, Object objeto) {
        switch (tag) {
            case "showsArtista":
                listener.showsArtista((ArrayList<ArtistaShows>) objeto);
                break;
            case "infoMusico":
                listener.traerArtista((Artista) objeto);
                break;
            case "eliminarShow":
                listener.eliminarShow();
                break;
        }
    }

    /**
     * Only "NoInternet" is reported; other failure tags are dropped without notifying the
     * listener.
     */
    @Override
    public void falla(String tag) {
        switch (tag) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    /**
     * Dispatches exactly like exito, so later updates for a tag reach the same listener method as
     * the first result.
     */
    @Override
    public void actualizacion(String tag, Object objeto) {
        switch (tag) {
            case "showsArtista":
                listener.showsArtista((ArrayList<ArtistaShows>) objeto);
                break;
            case "infoMusico":
                listener.traerArtista((Artista) objeto);
                break;
            case "eliminarShow":
                listener.eliminarShow();
                break;
        }
    }

    @Override
    public void stopListener() {
        repoArtistaShows.stopListener();
    }

}
