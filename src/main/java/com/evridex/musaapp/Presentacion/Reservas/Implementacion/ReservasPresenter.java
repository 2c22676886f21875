/*
 * Connects the reservations view to the business layer. The constructor builds a ReservasBL with a
 * private listener, and view requests pass straight through to it. That listener relays results
 * and connection errors back to the view. The presenter keeps no other state.
 */
package com.evridex.musaapp.Presentacion.Reservas.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Reserva;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasBL;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasListener;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasPresenter;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasView;

import java.util.ArrayList;

public class ReservasPresenter implements IReservasPresenter {

    private Activity activity;
    private IReservasView iReservasView;
    private IReservasBL iReservasBL;

    public ReservasPresenter(Activity activity, IReservasView iReservasView) {
        this.activity = activity;
        this.iReservasView = iReservasView;
        // The BL is created here so that buscarReservas and stopListener can delegate to it
        // without null checks.
        this.iReservasBL = new ReservasBL(activity, new AccionesListener());
    }

    @Override
    public void buscarReservas() {
        iReservasBL.buscarReservas();
    }

    @Override
    public void stopListener() {
        iReservasBL.stopListener();
    }

    /**
     * An inner class, so it can reach the presenter's view reference; it relays the list and the
     * error without changing them.
     */
    private class AccionesListener implements IReservasListener {

        @Override
        public void errorInternet() {
            iReservasView.errorInternet();
        }

        @Override
        public void reservas(ArrayList<Reserva> reservas) {
            iReservasView.reservas(reservas);
        }


    }
}
