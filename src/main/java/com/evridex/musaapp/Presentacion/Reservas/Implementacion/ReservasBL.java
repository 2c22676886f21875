/*
 * Links the reservations screen logic to RepoReservas. buscarReservas asks the repository for data
 * under the tag "reservas", and the repository reports back through exito, falla and
 * actualizacion. Each callback routes by tag to IReservasListener, so a first result and later
 * updates with that tag both deliver the full list. stopListener ends the repository's listening.
 */
package com.evridex.musaapp.Presentacion.Reservas.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Reserva;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasBL;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoReservas;

import java.util.ArrayList;

public class ReservasBL implements IReservasBL {

    private RepoReservas repoReservas;
    private IReservasListener listener;
    private Activity context;

    public ReservasBL(Activity context, IReservasListener listener){
        this.context=context;
        this.listener=listener;
        // Each ReservasBL creates and owns its own repository, built with the same activity.
        repoReservas=new RepoReservas(context);

    }

    @Override
    public void buscarReservas() {
        // Passing this makes the BL the callback target; the tag given here selects the branch in
        // the callbacks below.
        repoReservas.buscarReservas(this, "reservas");
    }

    @Override
    public void exito(String tag, Object tipo) {
        switch (tag) {
            case "reservas":
                // Unchecked cast: the object for this tag must be an ArrayList or this throws, and
                // its elements are not checked here.
                listener.reservas((ArrayList<Reserva>) tipo);
                break;
        }
    }

    @Override
    public void falla(String tag) {
        // Only "NoInternet" reaches the listener; any other failure tag is ignored.
        switch (tag) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object tipo) {
        switch (tag) {
            case "reservas":
                listener.reservas((ArrayList<Reserva>) tipo);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoReservas.stopListener();
    }

}
