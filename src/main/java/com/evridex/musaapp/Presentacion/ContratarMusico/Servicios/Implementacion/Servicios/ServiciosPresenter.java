/*
 * Turns view requests into ServiciosBL calls and routes the results back. Each public method
 * delegates to iServiciosBL, built in the constructor with an AccionesListener, and results return
 * through that listener. The constructor used decides which view receives callbacks: the
 * IServiciosView form serves the package list, while the IMusicoView form serves profile, members,
 * songs, favorites and added-service notices. The view not passed stays null.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Servicios;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Modelos.Integrante;
import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.IMusicoView;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosBL;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosListener;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosView;

import java.util.ArrayList;

public class ServiciosPresenter implements IServiciosPresenter {

    private FragmentActivity context;
    private IServiciosView iServiciosView;
    private IMusicoView iMusicoView;
    private IServiciosBL iServiciosBL;

    /**
     * Leaves iMusicoView null; ServiciosFragment uses this form for the package list.
     */
    public ServiciosPresenter(FragmentActivity context, IServiciosView iServiciosView) {
        this.context = context;
        this.iServiciosView = iServiciosView;
        this.iServiciosBL = new ServiciosBL(context, new AccionesListener());
    }

    /**
     * Leaves iServiciosView null, so this form serves the IMusicoView callbacks.
     */
    public ServiciosPresenter(FragmentActivity context, IMusicoView iMusicoView) {
        this.context = context;
        this.iMusicoView = iMusicoView;
        this.iServiciosBL = new ServiciosBL(context, new AccionesListener());
    }

    @Override
    public void cargarInfoMusico(String phoneNumber) {
        iServiciosBL.cargarInfoMusico(phoneNumber);
    }

    @Override
    public void listaPaquetes(String phoneNumber) {
        iServiciosBL.listaPaquetes(phoneNumber);
    }

    @Override
    public void agregarAVanPedirYa(Artista artista, String phoneNumber, Paquete paquete) {
        iServiciosBL.agregarAVanPedirYa(artista,phoneNumber,paquete);
    }

    @Override
    public void agregarAVanReservar(Artista artista, String phoneNumber, Paquete paquetedetalle, String date) {
        // date is passed unchanged; ServiciosBL parses it as "yyyy-MM-dd HH:mm:ss".
        iServiciosBL.agregarAVanReservar(artista, phoneNumber, paquetedetalle, date);
    }

    @Override
    public void agregarFavoritos(String nombre, String telefono, double califiacion, String imagen) {
        iServiciosBL.agregarFavoritos(nombre, telefono,califiacion,imagen);
    }

    @Override
    public void eliminarFavoritos(String nombre) {
        iServiciosBL.eliminarFavoritos(nombre);
    }

    @Override
    public void consultarFavorito(String nombre) {
        iServiciosBL.consultarFavorito(nombre);
    }

    @Override
    public void stopListener() {
        // Called from ServiciosFragment.onDestroy; the BL passes it on to the repository.
        iServiciosBL.stopListener();
    }

    /**
     * Routes BL results: listaPaquetes goes to iServiciosView, errorInternet to the view that is
     * set, and every other callback goes to iMusicoView.
     */
    private class AccionesListener implements IServiciosListener{

        @Override
        public void listaPaquetes(ArrayList<Paquete> paquetes) {
            iServiciosView.navegarListaPaquetes(paquetes);
        }

        @Override
        public void infoMusico(Artista artista) {
            iMusicoView.infoMusico(artista);
        }

        @Override
        public void integrantes(ArrayList<Integrante> integrantes) {
            iMusicoView.integrantes(integrantes);
        }

        @Override
        public void canciones(ArrayList<ArtistaCancion> canciones) {
            iMusicoView.canciones(canciones);
        }

        @Override
        public void servicioAgregado() {
            // A success under the "agregarVan" tag reaches the view as notificarVan.
            iMusicoView.notificarVan();
        }

        @Override
        public void favoritoBuscado(String favorito) {
            iMusicoView.favoritoBuscado(favorito);
        }

        @Override
        public void errorInternet() {
            // Whichever view this presenter was built with is told.
            (iMusicoView != null ? iMusicoView : iServiciosView).errorInternet();
        }
    }
}
