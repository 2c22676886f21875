/*
 * Loads the signed-in user's show history through RepoArtistaHistorialShows and routes each answer
 * to an IArtistaHistorialShowsListener. Both request methods read the current Firebase uid and
 * pass it to the repository with a tag, "pedidos" or "reservas", and with this object as the
 * callback. exito and actualizacion switch on that same tag to pick the listener method. falla
 * forwards only the "NoInternet" error, and stopListener is passed straight to the repository.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.HistorialShows;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaHistorialShows;

import java.util.ArrayList;

public class ArtistaHistorialShowsBL implements IArtistaHistorialShowsBL {
    private Context context;
    private RepoArtistaHistorialShows repositorio;
    private IArtistaHistorialShowsListener listener;

    public ArtistaHistorialShowsBL(Context context, IArtistaHistorialShowsListener listener) {
        this.context = context;
        this.listener = listener;
        this.repositorio = new RepoArtistaHistorialShows(context);
    }

    @Override
    public void listaDePedidos() {
        // FirebaseAuth.getUid returns null when no user is signed in, and that null is passed to
        // the repository unchanged.
        String uidMusico = FirebaseAuth.getInstance().getUid();
        // The tag must match a case label in exito and actualizacion, because a result carrying
        // any other tag reaches no listener method.
        repositorio.cargarPedidos(uidMusico, this, "pedidos");
    }

    @Override
    public void listaDeReservas() {
        String uidMusico = FirebaseAuth.getInstance().getUid();
        repositorio.cargarReservas(uidMusico, this, "reservas");
    }

    @Override
    public void exito(String tipoConsulta, Object objetoDevuelto) {
        switch (tipoConsulta) {
            case "pedidos":
                // The cast checks only the raw ArrayList type, so a list holding other element
                // types fails later, where its items are read.
                listener.listaDeDatos((ArrayList<HistorialShows>) objetoDevuelto);
                break;
            case "reservas":
                listener.listaDeDatosReservas((ArrayList<HistorialShows>) objetoDevuelto);
                break;
        }
    }

    @Override
    public void falla(String error) {
        // Any error string other than "NoInternet" is dropped without a listener call.
        switch (error) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String tipoConsulta, Object objetoDevuelto) {
        switch (tipoConsulta) {
            case "pedidos":
                listener.listaDeDatos((ArrayList<HistorialShows>) objetoDevuelto);
                break;
            case "reservas":
                listener.listaDeDatosReservas((ArrayList<HistorialShows>) objetoDevuelto);
                break;
        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }
}
