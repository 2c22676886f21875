/*
 * Business logic for an artist's incoming pedidos and reservas. Each call hands the repository a
 * tag string and itself as the callback. exito, actualizacion and falla switch on that tag to pass
 * request lists, or a no-internet signal, to the listener. Answering a request stores its fields,
 * sends the answer, then fetches the artist's info; the notification goes out only when that info
 * comes back under "infoMusico".
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaSolicitudes;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesBL;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoSolicitudesArtistas;

import java.util.ArrayList;

public class ArtistaSolicitudesBL implements IArtistaSolicitudesBL{
    private RepoSolicitudesArtistas repositorio;
    private IArtistaSolicitudesListener listener;
    ArrayList<ArtistaSolicitudes> listDatos;
    /**
     * These fields hold the arguments of the latest responder call until the artist info arrives;
     * tipo is 1 for a pedido and 2 for a reserva.
     */
    String mensj="",doc="";
    private String user,direccion;
    private int resp,tipo;
    private Context context;

    public ArtistaSolicitudesBL(Context context, IArtistaSolicitudesListener listener) {
        this.context=context;
        this.listener = listener;
        repositorio=new RepoSolicitudesArtistas(context);
    }

    @Override
    public void listaDePedidos() {
        // getUid is null when nobody is signed in, and that value is passed to the repository
        // unchanged.
        String uid= FirebaseAuth.getInstance().getUid();
        repositorio.cargarPedidos(uid,this,"pedidos");
    }

    @Override
    public void listaDeReservas() {
        String uid=FirebaseAuth.getInstance().getUid();
        repositorio.cargarReservas(uid,this,"reservas");
    }

    @Override
    public void eliminarSolicitud(String doc) {
        String uid=FirebaseAuth.getInstance().getUid();
        repositorio.EliminarSolicitudPedido(uid, doc,this,"eliminarServicio");
    }

    @Override
    public void responderSolicitud(String user, String doc, int resp,String mensj) {
        this.user = user;
        this.resp = resp;
        tipo=1;
        this.mensj=mensj;
        this.doc=doc;
        repositorio.ResponderSolicitudPedido(user,doc,resp,this,"responderSolicitudCliente");
        // This call must come after the field assignments above, because its "infoMusico" result
        // reaches exito, which builds the notification from those fields.
        repositorio.traerInfo(this,"infoMusico");
    }

    @Override
    public void eliminarSolicitudR(String doc) {
        String uid=FirebaseAuth.getInstance().getUid();
        repositorio.EliminarSolicitudReserva(uid,doc,this,"eliminarServicio");
    }

    @Override
    public void responderSolicitudR(String user, String doc, int resp,String mensj) {
        this.user = user;
        this.resp = resp;
        this.mensj=mensj;
        this.doc=doc;
        tipo=2;
        repositorio.ResponderSolicitudReserva(user,doc,resp,this,"eliminarSolicitud");
        repositorio.traerInfo(this,"infoMusico");
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }

    /**
     * A second responder call made before the info returns replaces the stored fields, so the
     * notification carries the newer values.
     */
    private void enviarNotificacion(Artista informacionArtista) {

        repositorio.enviarNotificacion(user,informacionArtista,resp,tipo,doc,mensj,this,"notificaciones");

    }

    /**
     * Tags other than these three, including the delete, respond and notification tags, are
     * ignored here.
     */
    @Override
    public void exito(String tipoOperacion, Object datos)
    {
        switch (tipoOperacion){
            case "infoMusico":
                Artista artista=(Artista) datos;
                enviarNotificacion(artista);
                break;
            case "pedidos":
                listener.listaDeDatos((ArrayList<ArtistaSolicitudes>) datos);
                break;
            case "reservas":
                listener.listaDeDatosReservas((ArrayList<ArtistaSolicitudes>) datos);
                break;
            default:
                break;
        }

    }

    @Override
    public void falla(String stringError)
    {
        // Only "NoInternet" reaches the listener; any other failure string is dropped.
        switch (stringError){
            case "NoInternet":
                listener.errorInternet();
        }
    }

    /**
     * Repeat results for the two lists are handled the same way as in exito; an "infoMusico"
     * result arriving here does nothing.
     */
    @Override
    public void actualizacion(String tipoOperacion, Object datos) {
        switch (tipoOperacion){
            case "pedidos":
                listener.listaDeDatos((ArrayList<ArtistaSolicitudes>) datos);
                break;
            case "reservas":
                listener.listaDeDatosReservas((ArrayList<ArtistaSolicitudes>) datos);
                break;
            default:
                break;
        }
    }
}
