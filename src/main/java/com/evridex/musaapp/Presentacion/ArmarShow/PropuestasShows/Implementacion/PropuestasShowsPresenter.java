/*
 * Sits between the proposals view and the business layer and passes data through without changing
 * it. Each request method forwards its arguments to the PropuestasShowsBL built in the
 * constructor. The inner AccionesPropuestasShows is the listener given to that business layer, and
 * it hands every result on to the view passed to the constructor. This gives data a path from the
 * view, through the presenter and the business layer to the repository, and back the same way.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsBL;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsListener;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsView;

import java.util.ArrayList;

public class PropuestasShowsPresenter implements IPropuestasShowsPresenter {
    /**
     * Gets every result relayed by AccionesPropuestasShows. It is fixed in the constructor, so one
     * presenter serves a single view.
     */
    private IPropuestasShowsView view;
    private Context context;
    private IPropuestasShowsBL model;

    public PropuestasShowsPresenter(Context context, IPropuestasShowsView view) {
        this.view = view;
        this.context = context;
        // The business layer is created together with the presenter, and its callbacks lead into
        // this presenter's inner listener.
        this.model = new PropuestasShowsBL(context, new AccionesPropuestasShows());

    }

    @Override
    public void traerPropuestas() {
        model.traerPropuestas();
    }

    @Override
    public void traerPropuesta(String idCliente, String uidDocumento) {
        model.traerPropuesta(idCliente, uidDocumento);
    }

    @Override
    public void traerArtista(String uidArtista) {
        model.traerArtista(uidArtista);
    }

    @Override
    public void rechazarPropuesta(String uidArtista, String uidDocumento) {
        model.rechazarPropuesta(uidArtista, uidDocumento);
    }

    @Override
    public void cambiarEstado(String idCliente, String uidDocumento, int estado) {
        model.cambiarEstado(idCliente, uidDocumento, estado);
    }

    @Override
    public void eliminarPropuesta(String idCliente, String uidDocumento) {
        model.eliminarPropuesta(idCliente, uidDocumento);
    }

    @Override
    public void reservarPropuesta(String idCliente, String uidDocumento) {
        model.reservarPropuesta(idCliente, uidDocumento);
    }

    /**
     * Relays each business-layer callback to view one for one. Results are not checked for null
     * and not transformed.
     */
    public class AccionesPropuestasShows implements IPropuestasShowsListener
    {

        @Override
        public void propuestas(ArrayList<PropuestasShows> objetoDeRespuesta) {
            view.propuestas(objetoDeRespuesta);
        }

        @Override
        public void traerPropuesta(ArmarShow objetoDeRespuesta) {
            view.traerPropuesta(objetoDeRespuesta);
        }

        @Override
        public void traerArtista(Artista objetoDeRespuesta) {
            view.traerArtista(objetoDeRespuesta);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }

    /**
     * Stops the repository listener through the business layer. Until this runs, live updates keep
     * arriving at view.
     */
    @Override
    public void stopListener() {
        model.stopListener();
    }

}
