/*
 * Sits between the fragment's view callbacks and CalificacionBL: requests go down through
 * terminarShow and stopListener, and results come back through the inner AccionesListener, which
 * forwards each one unchanged to the ICalificacionView given to the constructor. The BL is built
 * in the constructor with that relay, so the presenter is ready as soon as it exists.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionListener;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionView;

public class CalificacionPresenter implements ICalificacionPresenter {

    private FragmentActivity context;
    private ICalificacionBL calificacionBL;
    private ICalificacionView calificacionView;

    public CalificacionPresenter(FragmentActivity context, ICalificacionView calificacionView){
        this.context = context;
        this.calificacionView = calificacionView;
        this.calificacionBL = new CalificacionBL(context, new AccionesListener());
    }

    @Override
    public void terminarShow(String idTransaccion, int calificacion, String comentarios) {
        // A rating of 0 means no star was chosen; such a request is dropped, and no callback
        // reaches the view.
        if (calificacion != 0) {
            calificacionBL.terminarShow(idTransaccion, calificacion, comentarios);
        }
    }

    @Override
    public void stopListener() {
        calificacionBL.stopListener();
    }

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
