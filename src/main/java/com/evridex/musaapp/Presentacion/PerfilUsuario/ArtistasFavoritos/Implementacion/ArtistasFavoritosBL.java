/*
 * Business layer for the favorites list. It asks RepoPerfilUsuario for the current Firebase user's
 * favorite musicians, passing itself as the callback, and relays the results to the presenter's
 * listener. Results are matched by tag, and only the tags shown here reach the listener.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Implementacion;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilUsuario;

import java.util.ArrayList;

public class ArtistasFavoritosBL implements IArtistasFavoritosBL {
    //region Variables
    private RepoPerfilUsuario repositorio;
    private Context context;
    ArrayList<Artista> listDatos;
    private IArtistasFavoritosListener listener;
    //endregion

    //region Metodos publicos
    public ArtistasFavoritosBL(Context context, IArtistasFavoritosListener listener) {
        this.context = context;
        this.listener = listener;
        repositorio = new RepoPerfilUsuario(context);
    }
    //endregion

    @Override
    public void listaDeFavoritos() {
        // getUid is null when nobody is signed in; it is passed on unchanged.
        String uId = FirebaseAuth.getInstance().getUid();
        repositorio.cargarMusicosFavoritos(uId,this, "listaMusicosFavoritos");
    }

    @Override
    public void exito(String tag, Object datos) {
        // Only the listaMusicosFavoritos tag is handled and any other tag is ignored; the data
        // must be an ArrayList of Artista or the cast fails.
        switch (tag) {
            case "listaMusicosFavoritos":
                listener.listaDeFavoritos((ArrayList<Artista>) datos);
                break;
        }
    }

    @Override
    public void falla(String tag) {
        // Only NoInternet reaches the listener; other failures are dropped.
        switch (tag) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object datos) {
        // Unlike exito, forwards data for every tag without checking it.
        listener.listaDeFavoritos((ArrayList<Artista>) datos);
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }
}
