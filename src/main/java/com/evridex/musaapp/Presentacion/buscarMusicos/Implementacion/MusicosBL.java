/*
 * Loads the musician list for the search screen in two steps: the repository first reports the
 * full artist list under "ListaMusicos", which is stored, then the current user's favourites are
 * requested and both lists go to the IMusicosListener together. Results return through exito,
 * falla and actualizacion, keyed by the tag passed with each request, so only tags matching a
 * switch case are handled and others are ignored.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Ciudades;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosBL;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPedir;

import java.util.ArrayList;

public class MusicosBL implements IMusicosBL {
    private FragmentActivity context;
    private IMusicosListener listener;
    private RepoPedir repoPedir;
    /**
     * Holds the full artist list between the two callbacks so it can be sent together with the
     * favourites.
     */
    ArrayList<Artista> lista;

    public MusicosBL(FragmentActivity context, IMusicosListener listener) {
        this.context=context;
        this.listener=listener;
        repoPedir=new RepoPedir(context);
    }

    @Override
    public void listaMusicos() {
        repoPedir.listaArtistas(this, "ListaMusicos");//mostrar artistas
        repoPedir.traerGeneros(this,"ListaCiudades");
    }

    public void traerFavoritos(){
        // FirebaseAuth.getUid returns null when nobody is signed in, and that value goes to the
        // repository unchanged.
        String userId= FirebaseAuth.getInstance().getUid();
        repoPedir.cargarMusicosFavoritos(userId,this,"listaMusicosFavoritos");
    }

    @Override
    public void exito(String tag, Object objeto) {
        switch (tag){
           case "ListaCiudades"://listar ciudades extraer
                listener.navegarListaGenerosMusicos((Ciudades)objeto);
                break;
        }
    }

    @Override
    public void falla(String tag) {
        switch (tag){
            case "NoInternet"://Mostrar error de internet
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object objeto) {
        switch (tag) {

            case "ListaMusicos":
                lista=(ArrayList<Artista>) objeto;
                traerFavoritos();
                break;
            case "listaMusicosFavoritos":
                listener.listaMusicos(lista,(ArrayList<Artista>) objeto);
                 break;

        }
    }

    @Override
    public void stopListener() {
        repoPedir.stopListener();
    }
}
