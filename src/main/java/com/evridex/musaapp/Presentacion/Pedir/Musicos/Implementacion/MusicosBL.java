/*
 * Business logic for the musician list, backed by RepoPedir, which answers through exito, falla
 * and actualizacion with the task name that was passed in. Loading takes two steps: the musician
 * list arrives under ListaMusicos and is kept in lista, then the signed-in user's favourites are
 * requested. Only when they arrive are both handed to the listener together. Adding and removing a
 * favourite go to the repository with the user id taken from FirebaseAuth.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosBL;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPedir;

import java.util.ArrayList;

public class MusicosBL implements IMusicosBL {

    private FragmentActivity context;
    private IMusicosListener listener;
    private RepoPedir repoPedir;

    /**
     * Holds the last musician list until the favourites arrive; the favourites case reads it, so
     * it relies on ListaMusicos having come back first.
     */
    ArrayList<MusicoLista> lista;

    public MusicosBL(FragmentActivity context, IMusicosListener listener)
    {
        this.context = context;
        this.listener = listener;

        this.repoPedir = new RepoPedir(this.context);
    }

    @Override
    public void listaMusicos(String categoria, String categoriaSeleccionada) {

        // The tag ListaMusicos comes back with the result and picks the case in exito or
        // actualizacion.
        repoPedir.listaMusicos(categoria, categoriaSeleccionada, this, "ListaMusicos");
    }


    @Override
    public void agregarFavorito(String idMusico, String nombreArtistico, double calificacion, String url) {

        String userId = FirebaseAuth.getInstance().getUid();
        repoPedir.agregarFavoritos(userId, idMusico, nombreArtistico, calificacion, url,this, "agregarMusicosFavoritos");
    }

    @Override
    public void quitarFavorito(String idMusico) {
        String userId = FirebaseAuth.getInstance().getUid();
        repoPedir.quitarFavoritos(userId, idMusico, this, "eliminarMusicosFavoritos");
    }

    public void traerFavoritos()
    {
        String userId = FirebaseAuth.getInstance().getUid();

        repoPedir.cargarMusicosFavoritos(userId, this, "listaMusicosFavoritos");
    }

    @Override
    public void exito(String tarea, Object object) {

        // The agregarMusicosFavoritos and eliminarMusicosFavoritos task names match no case here,
        // so those requests lead to no call on the listener.
        switch (tarea)
        {
            case "ListaMusicos":
                lista = (ArrayList<MusicoLista>) object;
                traerFavoritos();
                break;

            case "listaMusicosFavoritos":
               listener.listaMusicos(lista,(ArrayList<Artista>) object);
                break;
        }
    }

    @Override
    public void falla(String tarea) {

        // Only the NoInternet failure is forwarded; other task names are ignored.
        switch (tarea)
        {
            case "NoInternet":

                listener.errorInternet();

                break;
        }
    }

    @Override
    public void actualizacion(String tarea, Object object) {
        // Repeated updates follow the same chain as exito: a new musician list triggers a fresh
        // favourites fetch before the listener sees it.
        switch (tarea)
        {
            case "ListaMusicos":
                lista = (ArrayList<MusicoLista>) object;
                traerFavoritos();
                break;

            case "listaMusicosFavoritos":
                listener.listaMusicos(lista,(ArrayList<Artista>) object);
        }
    }

    @Override
    public void stopListener() {
        // Delegates to the repository so that it stops sending updates.
        repoPedir.stopListener();
    }
}
