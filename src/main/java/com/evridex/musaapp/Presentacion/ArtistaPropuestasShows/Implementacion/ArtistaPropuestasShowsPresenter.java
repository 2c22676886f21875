/*
 * Connects a view callback to ArtistaPropuestasShowsBL. Each request method passes its arguments
 * unchanged straight to the model. The model reports results through the inner
 * AccionesPropuestasShows, which relays each one to the view method of the same name. Nothing is
 * cached here, so a result reaches the view only when the model calls back.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsListener;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsView;

import java.util.ArrayList;

public class ArtistaPropuestasShowsPresenter implements IArtistaPropuestasShowsPresenter  {
    private IArtistaPropuestasShowsView view;
    private Context context;
    private IArtistaPropuestasShowsBL model;

    /**
     * The model is built here with the inner relay as its listener, so each presenter owns one
     * model and each fragment that creates a presenter gets its own.
     */
    public ArtistaPropuestasShowsPresenter(Context context,IArtistaPropuestasShowsView view){
        this.view = view;
        this.context = context;
        model = new ArtistaPropuestasShowsBL(context, new AccionesPropuestasShows());
    }


    @Override
    public void traerPropuestas() {
        model.traerPropuestas();
    }

    @Override
    public void traeDatosMusico() {
        model.traeDatosMusico();
    }

    @Override
    public void traerShow(String uidDocumento) {
        model.traerShow(uidDocumento);
    }

    @Override
    public void traerPropuesta(String uidCliente,String uidDocumento) {
        model.traerPropuesta(uidCliente, uidDocumento);
    }

    @Override
    public void eliminarPropuesta(String uidCliente,String uidDocumento) {
        model.eliminarPropuesta(uidCliente, uidDocumento);
    }

    /**
     * Passes all nine values in the same order. EnviarPropuestaFragment fills them from its
     * arguments, the musician data, the show's event date and the parsed price.
     */
    @Override
    public void enviarPropuesta(String uidCliente,String uidDocumento,double calificacion, String descripcion, String identificadorShowArtisa, String nombreArtista,String urlFotoPerfil,Timestamp fechaEvento,double precio) {
        model.enviarPropuesta(uidCliente, uidDocumento, calificacion, descripcion, identificadorShowArtisa,nombreArtista, urlFotoPerfil,fechaEvento,precio);
    }

    /**
     * Each fragment in this package calls this from its onDestroy.
     */
    @Override
    public void stopListener() {
        model.stopListener();
    }

    // Clases Internas
    public class AccionesPropuestasShows implements IArtistaPropuestasShowsListener {

        @Override
        public void propuestas(ArrayList<ArmarShow> listaShows) {
            view.propuestas(listaShows);
        }

        @Override
        public void traeDatosMusico(Artista info) {
            view.traeDatosMusico(info);
        }

        @Override
        public void traerShow(ArmarShow showTraer) {
            view.traerShow(showTraer);
        }

        @Override
        public void confirmacion() {
            view.confirmacion();
        }

        @Override
        public void traerPropuesta(PropuestasShows propuestasShow) {
            view.traerPropuesta(propuestasShow);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }
}
