/*
 * Bridges RepoArtistaReservas and the presenter's listener. buscarReservasMusico asks the
 * repository for reservations tagged "solicitudesReservaMusico", and the repository answers
 * through exito, actualizacion or falla on this object with that tag. Both exito and actualizacion
 * pass the data on as the reservation list. falla reports only "NoInternet" and ignores any other
 * origin.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.ReservaMusico;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoBL;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaReservas;

import java.util.ArrayList;

public class ReservasMusicoBL implements IReservasMusicoBL {
    private Activity context;
    private IReservasMusicoListener listener;
    private RepoArtistaReservas repoArtistaReservas;

    public ReservasMusicoBL(Activity context, IReservasMusicoListener listener){
        this.context = context;
        this.listener = listener;
        repoArtistaReservas = new RepoArtistaReservas(context);
    }
    @Override
    public void buscarReservasMusico() {
        // The tag comes back as origen, so it must match the case labels below.
        repoArtistaReservas.buscarReservas(this, "solicitudesReservaMusico");
    }

    @Override
    public void exito(String origen, Object data) {
        switch (origen){
            case "solicitudesReservaMusico":
                // Unchecked cast: for this tag, data must be an ArrayList of ReservaMusico.
                listener.reservasMusico((ArrayList<ReservaMusico>) data);
                break;
        }
    }

    @Override
    public void falla(String origen) {
        switch (origen){
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String origen, Object data) {
        switch (origen){
            case "solicitudesReservaMusico":
                listener.reservasMusico((ArrayList<ReservaMusico>) data);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoArtistaReservas.stopListener();
    }
}
