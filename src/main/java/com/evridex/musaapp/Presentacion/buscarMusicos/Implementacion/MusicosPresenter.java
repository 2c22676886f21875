/*
 * Passes calls between the artist view and the business layer. The constructor creates MusicosBL
 * with an inner listener, the list request and stop calls go down to that layer, and the listener
 * hands the artist lists, the genre list and connection errors straight back to the view without
 * changing them.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Ciudades;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosBL;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosListener;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosPresenter;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosView;

import java.util.ArrayList;

public class MusicosPresenter implements IMusicosPresenter {
    private FragmentActivity context;
    private IMusicosBL iMusicosBL;
    private IMusicosView iMusicosView;

    public MusicosPresenter(FragmentActivity context, IMusicosView iMusicosView) {
        this.context = context;
        this.iMusicosView=iMusicosView;
        // The business layer reports back only through this listener, which forwards to
        // iMusicosView.
        iMusicosBL=new MusicosBL(context, new MusicosPresenter.AccionesListener());
    }

    @Override
    public void listaMusicos() {
        iMusicosBL.listaMusicos();
    }

    @Override
    public void stopListener() {
         // Called from the fragment's onDestroy to end the business layer's updates.
         iMusicosBL.stopListener();
    }

    private class AccionesListener implements IMusicosListener{


        @Override
        public void listaMusicos(ArrayList<Artista>listaArtistas,ArrayList<Artista> familiares) {
            iMusicosView.navegarListaMusicos(listaArtistas,familiares);
        }

        @Override
        public void navegarListaGenerosMusicos(Ciudades lista) {
            iMusicosView.navegarListaGenerosMusicos(lista);
        }

        @Override
        public void errorInternet() {
            iMusicosView.errorInternet();
        }
    }
}
