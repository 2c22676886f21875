/*
 * Acts as the business layer for show proposals: each request goes to RepoPedir with this object
 * as the callback and a tag string, and the repository's answers come back through exito,
 * actualizacion or falla carrying that same tag. The switches in those methods use the tag to
 * decide which listener method gets the result, so a tag with no matching case is dropped
 * silently. Requests that act on the signed-in user read its uid from FirebaseAuth at call time.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsBL;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPedir;

import java.util.ArrayList;

public class PropuestasShowsBL implements IPropuestasShowsBL {
    private String direccion;
    private IPropuestasShowsListener listener;
    private RepoPedir repositorio;
    private Context context;

    public PropuestasShowsBL(Context context, IPropuestasShowsListener listener) {
        this.context = context;
        this.listener = listener;
        repositorio = new RepoPedir(context);
    }

    @Override
    public void traerPropuestas() {
        // FirebaseAuth returns a null uid when no user is signed in, and that null is passed on to
        // the repository unchanged.
        String uidUsuario = FirebaseAuth.getInstance().getUid();
        // The tag "ListaCategorias" must match the case in both exito and actualizacion, or the
        // list never reaches the listener.
        repositorio.listaPropuestas(uidUsuario, this, "ListaCategorias");
    }

    @Override
    public void traerPropuesta(String idCliente, String uidDocumento) {
        repositorio.traerArmarShow(uidDocumento, idCliente, this, "informacionPropuesta");
    }

    @Override
    public void traerArtista(String uidArtista) {
        repositorio.traerArtista(uidArtista, this, "infoMusico");
    }

    @Override
    public void rechazarPropuesta(String uidArtista, String uidDocumento) {
        // "showsArtista" has no case in exito, actualizacion or falla, so results of this call are
        // not reported to the listener, except a "NoInternet" failure.
        repositorio.rechazarPropuestaArtista(uidArtista, uidDocumento, this, "showsArtista");
    }

    @Override
    public void cambiarEstado(String idCliente, String uidDocumento, int estado) {
        String UID = FirebaseAuth.getInstance().getUid();
        // The proposal is first removed from the signed-in user's side, and then the client's
        // document gets the new state. Both calls use the unhandled "showsArtista" tag.
        repositorio.eliminarPropuesta(UID, uidDocumento, this, "showsArtista");
        repositorio.cambiarEstado(idCliente, uidDocumento, estado, this, "showsArtista");
    }

    @Override
    public void eliminarPropuesta(String idCliente, String uidDocumento) {
        String UID = FirebaseAuth.getInstance().getUid();
        // Here the order is reversed compared with cambiarEstado: the client's document is set to
        // state -1 first, and only then is the user's copy removed.
        repositorio.cambiarEstado(idCliente, uidDocumento, -1, this, "showsArtista");
        repositorio.eliminarPropuesta(UID, uidDocumento, this, "showsArtista");
    }

    @Override
    public void reservarPropuesta(String idCliente, String uidDocumento) {

    }


    @Override
    public void exito(String identificacionPeticion, Object objetoDeRespuesta) {
        // Results are cast without a check, so the repository must send an ArrayList for
        // "ListaCategorias", an Artista for "infoMusico" and an ArmarShow for
        // "informacionPropuesta". Any other type throws ClassCastException.
        switch (identificacionPeticion) {
            case "ListaCategorias":
                listener.propuestas((ArrayList<PropuestasShows>) objetoDeRespuesta);
                break;
            case "infoMusico":
                listener.traerArtista((Artista) objetoDeRespuesta);
                break;
            case "informacionPropuesta":
                listener.traerPropuesta((ArmarShow) objetoDeRespuesta);
                break;
        }
    }

    @Override
    public void falla(String identificacionPeticion) {
        // "NoInternet" is the only failure tag forwarded; every other failure is ignored.
        switch (identificacionPeticion) {
            case "NoInternet":
                listener.errorInternet();
                break;

        }
    }

    @Override
    public void actualizacion(String identificacionPeticion, Object objetoDeRespuesta) {
        // Live updates are routed only for the list and the artist; updates tagged
        // "informacionPropuesta" are dropped.
        switch (identificacionPeticion) {
            case "ListaCategorias":
                listener.propuestas((ArrayList<PropuestasShows>) objetoDeRespuesta);
                break;
            case "infoMusico":
                listener.traerArtista((Artista) objetoDeRespuesta);
                break;
        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }

}
