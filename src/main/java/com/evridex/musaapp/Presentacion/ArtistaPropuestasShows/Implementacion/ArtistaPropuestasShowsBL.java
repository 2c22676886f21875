/*
 * Business-logic layer for the artist's show proposals, sitting between the screen and RepoPedir.
 * Each request method calls the repository with this object as callback and a string tag. The
 * repository answers through exito, actualizacion or falla with that tag. A switch casts the
 * payload and forwards it to the matching IArtistaPropuestasShowsListener method. Tags with no
 * case, such as "eliminarServicio", "cambiarEsperando" and "notificaciones", reach no listener
 * method, and falla acts only on "NoInternet".
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPedir;

import java.util.ArrayList;

/**
 * Clase que maneja la lógica de negocio de las propuestas de shows del artista
 */
public class ArtistaPropuestasShowsBL implements IArtistaPropuestasShowsBL {
    private Context context;
    private IArtistaPropuestasShowsListener listener;
    private RepoPedir repositorio;
    private String direccion;

    public ArtistaPropuestasShowsBL(Context context, IArtistaPropuestasShowsListener listener) {
        this.context = context;
        this.listener = listener;
        // One repository per instance; stopListener forwards to this same object, so requests and
        // their shutdown share it.
        repositorio = new RepoPedir(context);
    }

    /**
     * Traer lista de propuestas del artista propuestas shows enviadas desde el artista
     */
    @Override
    public void traerPropuestas() {
        // Uses the signed-in Firebase user's uid; the "ListaCategorias" tag is what routes the
        // resulting list to listener.propuestas.
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.listaPropuestasArtista(uid, this, "ListaCategorias");
    }

    /**
     * Traer informacion del Artista logueado
     */
    @Override
    public void traeDatosMusico() {
        repositorio.datosArtista(this, "datosUsuario");
    }

    /**
     * Traer informacion del Show Creado por el artista
     * @param idShow
     */
    @Override
    public void traerShow(String idShow) {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.traerShow(uid,idShow,this, "showsArtista");
    }

    /**
     * Traer información de la Propuesta del artista
     * @param idArtista
     * @param idShow
     */
    @Override
    public void traerPropuesta(String idArtista, String idShow) {
        // Unlike traerShow, this takes the artist id from the caller instead of the current
        // Firebase user.
        repositorio.traerPropuesta(idArtista,idShow, this, "informacionPropuesta");
    }

    /**
     * Eliminar una propuesta de la lista de propuestas del artista
     * @param idArtista
     * @param idShow
     */
    @Override
    public void eliminarPropuesta(String idArtista, String idShow) {
        repositorio.eliminarPropuesta(idArtista,idShow, this, "eliminarServicio");
    }

    /**
     * Enviar Propuesta desde el artista para responder con un show a una propuesta del cliente
     * @param idArtista
     * @param idShow
     * @param precio
     * @param nombrePropuesta
     * @param tipoEvento
     * @param nombreMusico
     * @param direccionEvento
     * @param fechaEvento
     * @param duracion
     */
    @Override
    public void enviarPropuesta(String idArtista, String idShow, double precio, String nombrePropuesta,
                                String tipoEvento, String nombreMusico, String direccionEvento, Timestamp fechaEvento, double duracion) {
        // Three repository calls are made one after another without waiting on each other. Only
        // the "enviarPropuesta" tag has a case, so listener.confirmacion depends on that call
        // alone.
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.enviarPropuestaArtista(idArtista,idShow,precio, nombrePropuesta, tipoEvento, nombreMusico, direccionEvento, fechaEvento, duracion,this,"enviarPropuesta");
        repositorio.cambiarEstado(idShow,this,"cambiarEsperando");
        repositorio.enviarNotificacion(uid,idArtista,idShow,tipoEvento,direccionEvento,nombreMusico,this,"notificaciones");
    }

    @Override
    public void exito(String id, Object objeto) {
        // The tag must match one of these strings exactly. The casts are unchecked, so the
        // repository must send the type each case expects. For "ListaCategorias" a wrong element
        // type only fails later, when an element is read.
        switch (id) {
            case "ListaCategorias":
                ArrayList<ArmarShow> itemList;
                itemList = (ArrayList<ArmarShow>) objeto;
                listener.propuestas(itemList);
                break;
            case "enviarPropuesta":
                listener.confirmacion();
                break;
            case "datosUsuario":
                Artista artista;
                artista = (Artista) objeto;
                listener.traeDatosMusico(artista);
                break;
            case "showsArtista":
                ArmarShow show;
                show = (ArmarShow) objeto;
                listener.traerShow(show);
                break;
            case "informacionPropuesta":
                PropuestasShows propuestasShows;
                propuestasShows = (PropuestasShows) objeto;
                listener.traerPropuesta(propuestasShows);
                break;
        }
    }

    @Override
    public void falla(String id) {
        // Only a "NoInternet" failure reaches the listener; failures under any other tag are
        // dropped here.
        switch (id) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    /**
     * Mantener objetos actualizados
     * @param id
     * @param objeto
     */
    @Override
    public void actualizacion(String id, Object objeto) {
        // Routes tags exactly as exito does, so each later update of a watched result calls the
        // same listener method again with fresh data.
        switch (id) {
            case "ListaCategorias":
                ArrayList<ArmarShow> itemList;
                itemList = (ArrayList<ArmarShow>) objeto;
                listener.propuestas(itemList);
                break;
            case "enviarPropuesta":
                listener.confirmacion();
                break;
            case "datosUsuario":
                Artista artista;
                artista = (Artista) objeto;
                listener.traeDatosMusico(artista);
                break;
            case "showsArtista":
                ArmarShow show;
                show = (ArmarShow) objeto;
                listener.traerShow(show);
                break;
            case "informacionPropuesta":
                PropuestasShows propuestasShows;
                propuestasShows = (PropuestasShows) objeto;
                listener.traerPropuesta(propuestasShows);
                break;
        }
    }

    @Override
    public void stopListener() {
        // Passes the request to the repository so updates stop reaching actualizacion after the
        // screen is done.
        repositorio.stopListener();
    }
}
