/*
 * Passes the end-of-show rating from the presenter to RepoEstadoShowMusico and turns the
 * repository's answers into calls on the ICalificacionListener it was built with. terminarShow
 * hands the repository this object together with the tag "terminarShowMusico". exito and
 * actualizacion both switch on that tag: an answer equal to "exito" calls listener.terminarShow,
 * and any other answer calls errorTerminandoShow. falla maps "NoInternet" and "errorTerminarShow"
 * to listener calls and ignores any other action.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShowMusico;

public class CalificacionBL implements ICalificacionBL {

    private FragmentActivity context;
    private RepoEstadoShowMusico repoEstadoShowMusico;
    private ICalificacionListener listener;

    public CalificacionBL(FragmentActivity context, ICalificacionListener listener){
        this.context = context;
        this.listener = listener;
        this.repoEstadoShowMusico = new RepoEstadoShowMusico(context);
    }

    @Override
    public void terminarShow(String idTransaccion, int calificacion, String comentarios) {
        // The last argument is the action tag the repository hands back; it must stay equal to the
        // case label in exito and actualizacion, or the switch drops the answer.
        repoEstadoShowMusico.terminarShowMusico(idTransaccion, calificacion, comentarios, this, "terminarShowMusico");
    }

    @Override
    public void stopListener() {
        // Reached from the fragment's onDestroy through the presenter.
        repoEstadoShowMusico.stopListener();
    }

    @Override
    public void exito(String accion, Object data) {
        switch (accion) {
            case "terminarShowMusico":
                if (data.equals("exito")) {
                    listener.terminarShow();
                } else {
                    listener.errorTerminandoShow();
                }
                break;
        }
    }

    @Override
    public void falla(String accion) {
        switch (accion) {
            case "NoInternet":
                listener.errorInternet();
                break;
            // The rating call itself failed: the view says so, as for an answer other than "exito".
            case "errorTerminarShow":
                listener.errorTerminandoShow();
                break;
        }
    }

    @Override
    public void actualizacion(String accion, Object data) {
        switch (accion) {
            case "terminarShowMusico":
                if (data.equals("exito")) {
                    listener.terminarShow();
                } else {
                    listener.errorTerminandoShow();
                }
                break;
        }
    }
}
