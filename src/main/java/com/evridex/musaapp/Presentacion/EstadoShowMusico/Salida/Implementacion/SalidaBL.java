/*
 * Business logic for the musician's departure screen: it builds a RepoEstadoShowMusico from the
 * activity and turns string-keyed result callbacks into calls on the presenter's ISalidaListener.
 * stopListener is handed straight to that repository.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShowMusico;

/**
 * El BL es el encargado de hacer todo el procesamiento/logica contator con el repo
 * y nunca con el presenter.
 */
public class SalidaBL implements ISalidaBL {
    private FragmentActivity context;
    private ISalidaListener listener;
    private RepoEstadoShowMusico repoEstadoShowMusico;
    private String idTransaccion;

    public SalidaBL(FragmentActivity context, ISalidaListener listener) {
        this.context = context;
        this.listener=listener;
        repoEstadoShowMusico=new RepoEstadoShowMusico(context);
    }

    @Override
    public void exito(String exito, Object respuesta) {
        switch (exito) {

        }

    }

    @Override
    public void falla(String error) {
        // Keys are matched exactly and case-sensitively, so only "NoInternet" reaches the listener
        // as errorInternet; any other error key falls through with no effect.
        switch (error) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String actualizacion, Object respuesta) {
        switch (actualizacion) {

        }

    }

    @Override
    public void stopListener() {
        // The BL keeps no listening state of its own, so stopping is left wholly to the
        // repository.
        repoEstadoShowMusico.stopListener();

    }
}
