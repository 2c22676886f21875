/*
 * Sits between a screen and MusicosVanBL. Calls from the view go straight to the business layer,
 * and its results come back through an inner listener that routes them to a view. Each instance is
 * built for one of two view types, listing or requesting, and the other view field stays null.
 * Which field is set decides where connection errors go. stopListener is forwarded so the owning
 * fragment can stop the business layer's callbacks when it replaces or destroys the presenter.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanBL;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanListener;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanView;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.ISolicitarMusicoView;

import java.util.ArrayList;

public class MusicosVanPresenter implements IMusicosVanPresenter {
    private FragmentActivity context;
    private IMusicosVanView iMusicosVanView;
    private ISolicitarMusicoView iSolicitarMusicoView;
    private IMusicosVanBL iMusicosVanBL;

    /**
     * Listing constructor: only iMusicosVanView is set, so list results and connection errors
     * reach this view.
     */
    public MusicosVanPresenter(FragmentActivity context, IMusicosVanView iMusicosVanView) {
        this.context = context;
        this.iMusicosVanView = iMusicosVanView;
        // The business layer gets an inner-class listener, so its callbacks read this presenter's
        // view fields as they are when each result arrives.
        this.iMusicosVanBL = new MusicosVanBL(context, new AccionesListener());
    }

    /**
     * Requesting constructor: iSolicitarMusicoView is set and iMusicosVanView stays null, which
     * makes errorInternet fall through to this view.
     */
    public MusicosVanPresenter(FragmentActivity context, ISolicitarMusicoView iSolicitarMusicoView) {
        this.context = context;
        this.iSolicitarMusicoView = iSolicitarMusicoView;
        this.iMusicosVanBL = new MusicosVanBL(context, new AccionesListener());
    }

    @Override
    public void listaPaquetesYa(String identificadorUsuario) {
        iMusicosVanBL.listaPaquetesYa(identificadorUsuario);
    }

    @Override
    public void listaPaquetesReservas(String identificadorUsuario) {
        iMusicosVanBL.listaPaquetesReservas(identificadorUsuario);
    }

    @Override
    public void solicitarMusicoYa(ArtistaVan van, String identificadorUsuario, String direccion, String correo) {
        iMusicosVanBL.solicitarMusicoYa(van, identificadorUsuario, direccion, correo);
    }

    @Override
    public void solicitarMusicoReservar(ArtistaVan van, String identificadorUsuario, String direccion, String correo) {
        iMusicosVanBL.solicitarMusicoReservar(van, identificadorUsuario, direccion, correo);
    }

    @Override
    public void elimiarServicioPedirYa(String identificadorUsuario, ArtistaVan van) {
        iMusicosVanBL.elimiarServicioPedirYa(identificadorUsuario, van);
    }

    @Override
    public void elimiarServicioReserva(String identificadorUsuario, ArtistaVan van) {
        iMusicosVanBL.elimiarServicioReserva(identificadorUsuario, van);
    }

    @Override
    public void stopListener() {
        iMusicosVanBL.stopListener();
    }

    /**
     * Results from MusicosVanBL. List results go to iMusicosVanView, request outcomes go to
     * iSolicitarMusicoView, and connection errors to whichever of the two is set.
     */
    private class AccionesListener implements IMusicosVanListener {
        @Override
        public void errorInternet() {
            // A null iMusicosVanView means the presenter came from the requesting constructor.
            if (iMusicosVanView != null) iMusicosVanView.errorInternet();
            else iSolicitarMusicoView.errorInternet();
        }

        @Override
        public void listaPaquetes(ArrayList<ArtistaVan> paquetes) {
            // Only iMusicosVanView is called, so list requests assume the listing constructor was
            // used.
            iMusicosVanView.navegarListaPaquetes(paquetes);
        }


        @Override
        public void servicioSolicitado() {
            iSolicitarMusicoView.servicioSolicitado();
        }

        @Override
        public void errorSolicitandoServicio() {
            iSolicitarMusicoView.errorSolicitandoServicio();
        }
    }
}
