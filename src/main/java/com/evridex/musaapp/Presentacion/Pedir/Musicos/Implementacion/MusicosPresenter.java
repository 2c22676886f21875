/*
 * Presenter for the musician list. Requests from the view go straight to a MusicosBL, and results
 * come back through a private IMusicosListener that forwards each one unchanged to the view. The
 * presenter keeps no data of its own; it only wires the view to the business layer.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosBL;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosListener;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosPresenter;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosView;

import java.util.ArrayList;

public class MusicosPresenter implements IMusicosPresenter {

    private FragmentActivity context;
    private IMusicosView iMusicosView;
    private IMusicosBL iMusicosBL;

    public MusicosPresenter(FragmentActivity context, IMusicosView iMusicosView)
    {
        this.context = context;
        this.iMusicosView = iMusicosView;

        // The business layer is built here with the inner listener, so its callbacks reach
        // iMusicosView through this presenter.
        iMusicosBL = new MusicosBL(this.context, new AccionesListener());
    }

    @Override
    public void listaMusicos(String categoria, String categoriaSeleccionada) {

        iMusicosBL.listaMusicos(categoria, categoriaSeleccionada);
    }

    @Override
    public void agregarFavorito(String idMusico, String nombreArtistico, double calificacion, String url) {

        iMusicosBL.agregarFavorito(idMusico, nombreArtistico, calificacion, url);
    }

    @Override
    public void quitarFavorito(String idMusico) {

        iMusicosBL.quitarFavorito(idMusico);
    }

    @Override
    public void stopListener() {
        iMusicosBL.stopListener();
    }

    /**
     * Inner class so that it can reach iMusicosView; each method passes its arguments straight on.
     */
    private class AccionesListener implements IMusicosListener{
        @Override
        public void listaMusicos(ArrayList<MusicoLista> musicosGenerosLista, ArrayList<Artista> favoritos) {

            iMusicosView.navegarListaMusicos(musicosGenerosLista, favoritos);
        }

        @Override
        public void navegarListaGenerosMusicos(ArrayList<String> generosLista) {
            iMusicosView.navegarListaGenerosMusicos(generosLista);
        }

        @Override
        public void errorInternet() {
            iMusicosView.errorInternet();
        }
    }
}
