/*
 * Finishes a show for the client by passing the transaction id, star rating and comments to
 * RepoEstadoShow and turning the repository's outcome into listener calls. terminarShow starts the
 * request under the task tag "terminarShowCliente". exito and falla then route by tag: a success
 * whose value equals "exito" calls the listener's terminarShow, while any other value or the
 * "errorTerminarShow" failure ends in errorTerminandoShow. stopListener is meant to be called when
 * the screen goes away.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShow;

public class CalificacionBL implements ICalificacionBL {

    private FragmentActivity context;
    private RepoEstadoShow repoEstadoShow;
    private ICalificacionListener listener;

    public CalificacionBL(FragmentActivity context, ICalificacionListener listener) {
        this.context = context;
        this.listener = listener;
        repoEstadoShow = new RepoEstadoShow(context);

    }

    @Override
    public void terminarShow(String idTransaccion,int calificacion,String comentarios) {
        // The last argument is the tag that exito switches on, so the two strings must match or
        // the result is ignored.
        repoEstadoShow.terminarShowCliente(idTransaccion,calificacion,comentarios,this,"terminarShowCliente");
    }

    @Override
    public void exito(String tarea, Object object) {
        switch (tarea){
            case "terminarShowCliente":
                if(object.equals("exito")) {
                    listener.terminarShow();
                }else {
                    listener.errorTerminandoShow();
                }
                break;
        }
    }

    @Override
    public void actualizacion(String tarea, Object object) {

    }

    @Override
    public void falla(String tarea) {
        switch (tarea){
            case "NoInternet":
                listener.errorInternet();
                break;
            case "errorTerminarShow":
                listener.errorTerminandoShow();
                break;
        }
    }

    @Override
    public void stopListener() {
        repoEstadoShow.stopListener();

    }
}
