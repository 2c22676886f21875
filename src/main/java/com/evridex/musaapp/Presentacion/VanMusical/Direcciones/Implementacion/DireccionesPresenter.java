/*
 * Sits between a view and DireccionesBL, passing list and save requests down and sending results
 * back up through AccionesListener. The constructor used decides which view is set, the list view
 * or the save view, and the other field stays null. List results go to iDireccionesView and save
 * results go to iGuardarDireccionView. So each presenter should only be asked for the operations
 * whose results its own view can receive.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesBL;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesListener;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesView;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IGuardarDireccionView;

import java.util.ArrayList;

public class DireccionesPresenter implements IDireccionesPresenter {
    private FragmentActivity context;
    private IDireccionesView iDireccionesView;
    private IDireccionesBL iDireccionesBL;
    private IGuardarDireccionView iGuardarDireccionView;

    public DireccionesPresenter(FragmentActivity context, IDireccionesView iDireccionesView){
        this.context = context;
        this.iDireccionesView = iDireccionesView;
        // Each presenter builds its own DireccionesBL, and with it its own repository, so stopping
        // one presenter does not affect the others.
        iDireccionesBL = new DireccionesBL(context, new AccionesListener());
    }

    public DireccionesPresenter(FragmentActivity context, IGuardarDireccionView iGuardarDireccionView){
        this.context = context;
        this.iGuardarDireccionView = iGuardarDireccionView;
        iDireccionesBL = new DireccionesBL(context, new AccionesListener());
    }

    @Override
    public void listaDirecciones(String identificador) {iDireccionesBL.listaDirecciones(identificador);}

    @Override
    public void listaCorreos(String identificador) {iDireccionesBL.listaCorreos(identificador);}

    @Override
    public void guardarDireccion(Direccion direccion, String identificador) {iDireccionesBL.guardarDireccion(direccion, identificador);}

    @Override
    public void guardarCorreo(Correo correo, String identificador) {iDireccionesBL.guardarCorreo(correo, identificador);}

    /**
     * Ends the repository's updates. The fragments call this before replacing a presenter and in
     * onDestroy.
     */
    @Override
    public void stopListener() {iDireccionesBL.stopListener();}

    private class AccionesListener implements IDireccionesListener {

        /**
         * Works only with the list-view constructor, because the other constructor leaves
         * iDireccionesView null.
         */
        @Override
        public void listaDirecciones(ArrayList<Direccion> direcciones) {iDireccionesView.navegarListaDirecciones(direcciones);}

        /**
         * Network errors go to iDireccionesView; a save presenter has none and takes them as a
         * save error.
         */
        @Override
        public void errorInternet() {
            if (iDireccionesView != null) iDireccionesView.errorInternet();
            else iGuardarDireccionView.errorGuardandoDireccion();
        }

        @Override
        public void direccionGuardada(Direccion direccion) {iGuardarDireccionView.direccionGuardada(direccion);}

        @Override
        public void listaCorreos(ArrayList<Correo> correos) {iDireccionesView.navegarListaCorreos(correos);}

        @Override
        public void correoGuardado(Correo correo) {iGuardarDireccionView.correoGuardado(correo);}

        /**
         * Called for a failed save of either an address or an email.
         */
        @Override
        public void errorGuardandoDireccion() {iGuardarDireccionView.errorGuardandoDireccion();}
    }
}
