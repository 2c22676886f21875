/*
 * Sends address and email reads and saves to RepoDirecciones, then turns the repository's
 * string-tagged callbacks into typed IDireccionesListener calls. Each request passes this object
 * and an event name. exito, falla and actualizacion switch on that same name, so the strings in
 * the request methods must match the case labels exactly. exito answers both reads and saves,
 * actualizacion delivers later read results under the same names, and stopListener ends those
 * updates.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesBL;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoDirecciones;

import java.util.ArrayList;

public class DireccionesBL implements IDireccionesBL {
    private FragmentActivity context;
    private IDireccionesListener listener;
    private RepoDirecciones repoDirecciones;

    public DireccionesBL(FragmentActivity context, IDireccionesListener listener) {
        this.context = context;
        this.listener = listener;
        // Each instance creates its own repository, so stopListener only affects the requests made
        // through this instance.
        repoDirecciones = new RepoDirecciones(context);
    }

    @Override
    public void listaDirecciones(String identificador) {
        repoDirecciones.listaDirecciones(identificador, this, "consultarDirecciones");
    }

    @Override
    public void guardarDireccion(Direccion direccion, String identificador) {
        repoDirecciones.guardarDireccion(identificador, direccion, this, "guardarDireccion");
    }

    @Override
    public void listaCorreos(String identificador) {
        repoDirecciones.listaCorreos(identificador, this, "consultarCorreos");
    }

    @Override
    public void guardarCorreo(Correo correo, String identificador) {
        repoDirecciones.guardarCorreo(identificador, correo, this, "guardarCorreo");
    }

    @Override
    public void exito(String evento, Object dato) {
        switch (evento){
            case "consultarDirecciones":
                // dato is cast without a type check, so its elements must be of the type that
                // belongs to the event.
                listener.listaDirecciones((ArrayList<Direccion>) dato);
                break;
            case "guardarDireccion":
                listener.direccionGuardada((Direccion) dato);
                break;
            case "consultarCorreos":
                listener.listaCorreos((ArrayList<Correo>) dato);
                break;
            case "guardarCorreo":
                listener.correoGuardado((Correo) dato);
                break;
        }
    }

    /**
     * "NoInternet" and a failed save reach the listener; every other failure event is dropped.
     */
    @Override
    public void falla(String evento) {
        switch (evento){
            case "NoInternet":
                listener.errorInternet();
                break;
            case "guardarDireccion":
            case "guardarCorreo":
                listener.errorGuardandoDireccion();
                break;
        }
    }

    /**
     * Only the two list events are passed on; updates tagged with a save event are ignored.
     */
    @Override
    public void actualizacion(String evento, Object dato) {
        switch (evento){
            case "consultarDirecciones":
                listener.listaDirecciones((ArrayList<Direccion>) dato);
                break;
            case "consultarCorreos":
                listener.listaCorreos((ArrayList<Correo>) dato);
                break;
        }
    }

    @Override
    public void stopListener() {repoDirecciones.stopListener();}
}
