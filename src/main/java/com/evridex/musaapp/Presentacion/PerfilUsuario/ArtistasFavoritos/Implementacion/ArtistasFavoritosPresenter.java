/*
 * Sits between the fragment and the business layer. Requests go from the view to
 * ArtistasFavoritosBL, and the BL's callbacks come back through
 * AccionesArtistasFavoritosPresenter, which hands them unchanged to the view. The BL is built in
 * the constructor, so both calls can be made right after construction.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosListener;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosView;

import java.util.ArrayList;

public class ArtistasFavoritosPresenter implements IArtistasFavoritosPresenter {

    //region Variables
    private IArtistasFavoritosBL model;
    private IArtistasFavoritosView view;
    private Context context;
    //endregion

    public ArtistasFavoritosPresenter(Context context, IArtistasFavoritosView view) {
        this.view = view;
        this.context = context;
        // The BL keeps this inner listener, so its results reach the view passed here.
        model = new ArtistasFavoritosBL(context, new AccionesArtistasFavoritosPresenter());
    }

    @Override
    public void listaDeFavoritos() {
        model.listaDeFavoritos();
    }

    @Override
    public void stopListener() {
        model.stopListener();
    }

    /**
     * Forwards errorInternet and the loaded list straight to the view with no extra work.
     */
    private class AccionesArtistasFavoritosPresenter implements IArtistasFavoritosListener{

        @Override
        public void errorInternet() {
            view.errorInternet();
        }

        @Override
        public void listaDeFavoritos(ArrayList<Artista> list) {
            view.listaDeFavoritos(list);
        }
    }
}
