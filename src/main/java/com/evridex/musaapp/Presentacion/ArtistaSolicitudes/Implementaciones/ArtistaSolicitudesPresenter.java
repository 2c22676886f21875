/*
 * Presenter that forwards every view action unchanged to an ArtistaSolicitudesBL built in the
 * constructor. It relays that model's results back to the view through the inner
 * AccionesArtistaSolicitudes listener.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones;

import android.content.Context;

import com.evridex.musaapp.Modelos.ArtistaSolicitudes;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesBL;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesListener;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesPresenter;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesView;

import java.util.ArrayList;

public class ArtistaSolicitudesPresenter implements IArtistaSolicitudesPresenter{

    private IArtistaSolicitudesView view;
    private IArtistaSolicitudesBL model;
    private Context context;

    public ArtistaSolicitudesPresenter(Context context, IArtistaSolicitudesView view) {
        this.view = view;
        this.context=context;
        // The model gets the inner listener rather than the view, so every business-layer callback
        // passes through AccionesArtistaSolicitudes before it reaches the view.
        model=new ArtistaSolicitudesBL(context,new AccionesArtistaSolicitudes());
    }

    @Override
    public void listaDePedidos() {
        model.listaDePedidos();
    }

    @Override
    public void listaDeReservas() {
        model.listaDeReservas();
    }

    @Override
    public void eliminarSolicitud(String doc) {
        model.eliminarSolicitud(doc);
    }

    @Override
    public void responderSolicitud(String user, String doc, int resp,String mensj) {
        model.responderSolicitud(user,doc,resp,mensj);
    }

    @Override
    public void eliminarSolicitudR(String doc) {
        model.eliminarSolicitudR(doc);
    }

    @Override
    public void responderSolicitudR(String user, String doc, int resp,String mensj) {
        model.responderSolicitudR(user,doc,resp,mensj);
    }

    /**
     * This passes through the model to the repository's stopListener.
     */
    @Override
    public void stopListener() {
        model.stopListener();
    }

    /**
     * Each callback maps one-to-one to the view method of the same name. The class is inner so it
     * can reach the presenter's view field.
     */
    public class AccionesArtistaSolicitudes implements IArtistaSolicitudesListener{

        @Override
        public void listaDeDatos(ArrayList<ArtistaSolicitudes> listDatos) {
            view.listaDeDatos(listDatos);
        }

        @Override
        public void listaDeDatosReservas(ArrayList<ArtistaSolicitudes> listDatosReservas) {
            view.listaDeDatosReservas(listDatosReservas);
        }

        @Override
        public void errorInternet()
        {
            view.errorInternet();
        }
    }
}
