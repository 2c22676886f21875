/*
 * Sits between the rating screen and CalificacionBL. It builds its own BL with an inner
 * AccionesListener, forwards the finish request and stopListener down, and relays each BL outcome
 * one-to-one to the view passed in. Every callback goes to that view, so it must be supplied at
 * construction.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionListener;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionView;

public class CalificacionPresenter implements ICalificacionPresenter {

    private FragmentActivity context;
    private ICalificacionBL calificacionBL;
    private ICalificacionView calificacionView;

    public CalificacionPresenter(FragmentActivity context, ICalificacionView calificacionView) {
        this.context = context;
        this.calificacionView = calificacionView;
        this.calificacionBL = new CalificacionBL(context, new AccionesListener());
    }


    @Override
    public void terminarShow(String idTransaccion,int calificacion,String comentarios) {

        // A rating of 0 is dropped here with no callback to the view, so no result ever comes back
        // for it.
        if(calificacion != 0){
            calificacionBL.terminarShow(idTransaccion,calificacion,comentarios);
        }

    }

    @Override
    public void stopListener() {
        calificacionBL.stopListener();

    }

    /**
     * Turns BL events into view calls with the same names, so the BL only knows
     * ICalificacionListener and never the view type.
     */
    private class AccionesListener implements ICalificacionListener {

        @Override
        public void terminarShow() {
            calificacionView.terminarShow();
        }

        @Override
        public void errorTerminandoShow() {
            calificacionView.errorTerminandoShow();
        }

        @Override
        public void errorInternet() {
            calificacionView.errorInternet();
        }
    }
}
