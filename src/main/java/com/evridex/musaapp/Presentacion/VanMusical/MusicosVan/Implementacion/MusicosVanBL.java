/*
 * Business logic between the van musician screens and RepoVan. It forwards list, request and
 * delete calls to the repository with a string tag and itself as the callback, then routes the
 * exito, falla and actualizacion replies by that tag to the IMusicosVanListener. A successful
 * request starts two follow-ups: it marks the package as waiting for the current user and sends a
 * notification, and only the marking's success reaches the listener, as servicioSolicitado.
 * Deleting stores the package in actual, which the delete notification then reads. Notification
 * calls share the tag "notificaciones", which neither exito nor falla handles.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanBL;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoVan;

import java.util.ArrayList;

public class MusicosVanBL implements IMusicosVanBL {

    /*=========================================================
        Creamos un listener para comunicar el ViewPresenter con la actividad
    =========================================================*/

    private IMusicosVanListener listener;
    private FragmentActivity context;
    private RepoVan repoVan;
    /**
     * Set by each delete call and read by notificarEliminarYa or notificarEliminarReserva within
     * that same call; a later delete overwrites it.
     */
    private ArtistaVan actual;

    public MusicosVanBL(FragmentActivity context, IMusicosVanListener listener) {
        this.context = context;
        this.listener = listener;
        // Each BL owns its own RepoVan, and stopListener is delegated to it.
        repoVan = new RepoVan(context);
    }

    /*=========================================================
        Mandamos consultas a la repo para los paquetes de pedir ya y reservar
    =========================================================*/

    @Override
    public void listaPaquetesYa(String categoria) {
        // The tag given here comes back in exito and actualizacion, which route "ListaPedirYaVan"
        // to listener.listaPaquetes; reservations use "ListaReservarVan" the same way.
        repoVan.listaPaquetesYa(categoria, this, "ListaPedirYaVan");
    }

    @Override
    public void listaPaquetesReservas(String categoria) {
        repoVan.listaPaquetesReservas(categoria, this, "ListaReservarVan");
    }

    /*==========================================
        Método solicitar músico bl de Pedir ya
    ==========================================*/

    @Override
    public void solicitarMusicoYa(ArtistaVan paquete, String categoria, String lonCliente, String latCliente) {

        // Client coordinates travel as strings. On success exito gets "solicitarMusicoPedir" and
        // starts the waiting mark and notification; on failure falla reports
        // errorSolicitandoServicio.
        repoVan.solicitarMusicoPedirYa(paquete, categoria,lonCliente, latCliente, this, "solicitarMusicoPedir");
    }

    /*===========================================
        Método solicitar músico bl de reservar
    =============================================*/

    @Override
    public void solicitarMusicoReservar(ArtistaVan paquete, String categoria, String lonCliente, String latCliente) {

        repoVan.solicitarMusicoReservar(paquete, categoria,lonCliente, latCliente, this, "solicitarMusicoReservar");
    }

    /*==========================================
       Método eliminar servicio de pedir ya
    ==========================================*/

    @Override
    public void elimiarServicioPedirYa(String categoria, ArtistaVan paquete) {
        actual = paquete;
        // The document delete is requested for every package state.
        repoVan.eliminarDocumentoPedirYa(categoria, actual.uidDocumento, this, "eliminarServicioYa");

        // Only states other than -1 and 0, such as 1, 2 or 3, also get the musician's request
        // cancelled with -1 and a deletion notification of type "0"; a package in state 0 or -1 is
        // only deleted.
        if(actual.estado!=-1 && actual.estado!=0) {
            repoVan.cancelarPedidoMusico(actual, "solicitudesPedidos", -1, this, "estadoArtistaPendiente");
            notificarEliminarYa();
        }
    }

    /*==========================================
        Método eliminar servicio de reservar
    ==========================================*/

    @Override
    public void elimiarServicioReserva(String categoria, ArtistaVan paquete) {
        actual = paquete;
        repoVan.eliminarDocumentoReserva(categoria, actual.uidDocumento, this, "eliminarServicioReserva");

        if(actual.estado!=-1 && actual.estado!=0) {
            // Same rule as the pedir-ya delete, using "solicitudesReservas" and notification type
            // "1".
            repoVan.cancelarPedidoMusico(actual, "solicitudesReservas", -1, this, "estadoArtistaPendiente");
            notificarEliminarReserva();
        }
    }

    /*=====================================
        Estado en espera de pedir ya o reservar
    ======================================*/

    private void cambiarEstadoEsperando(ArtistaVan paquete, String tipo){
        // Marks the package with the signed-in user's uid; tipo is "0" for pedir ya and "1" for
        // reservar, as passed from exito.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        repoVan.modificarCampo(paquete, uid, tipo, this, "cambiarEsperando");
    }

    /*=====================================
        Notificación de solicitud de artista
        tipo: pedir ya
    ======================================*/

    private void notificarPedidoYa(ArtistaVan paqueteSolicitado) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        repoVan.mandarNotifPedidoYa(firebaseUser, paqueteSolicitado, this, "notificaciones");
    }

    /*=====================================
        Notificación de solicitud de artista
        tipo: reservar
    ======================================*/

    private void notificarReserva(ArtistaVan paqueteSolicitado){
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        repoVan.mandarNotifReserva(firebaseUser, paqueteSolicitado , this, "notificaciones");
    }

    /*=====================================
        Notificación de eliminación de solicitud
        de musico del tipo de búsqueda "Pedir ya"
    ======================================*/

    private void notificarEliminarYa(){
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        repoVan.mandarNotifEliminar("0", firebaseUser, actual, this, "notificaciones");
    }

    /*=====================================
        Notificación de eliminación de solicitud
        de musico del tipo de búsqueda "Reservar"
    ======================================*/

    private void notificarEliminarReserva(){
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        repoVan.mandarNotifEliminar("1", firebaseUser, actual, this, "notificaciones");
    }

    /*====================================================
        Respuestas de la repo, usando el String tag
        como identificador.
    ====================================================*/

    @Override
    public void exito(String tag, Object object) {
        switch (tag){
            case "solicitarMusicoPedir":
                // The repository hands back the requested package, which is then marked as waiting
                // with type "0" and sent as a pedir-ya notification.
                ArtistaVan paquete = (ArtistaVan) object;
                cambiarEstadoEsperando(paquete, "0");
                notificarPedidoYa(paquete);
                break;

            case "ListaPedirYaVan":
                // Under this tag, object must be an ArrayList of ArtistaVan.
                listener.listaPaquetes((ArrayList<ArtistaVan>) object);
                break;

            case "solicitarMusicoReservar":
                paquete = (ArtistaVan) object;
                cambiarEstadoEsperando(paquete, "1");
                notificarReserva(paquete);
                break;

            case "ListaReservarVan":
                listener.listaPaquetes((ArrayList<ArtistaVan>) object);
                break;

            case "cambiarEsperando":
                // Only the waiting mark's success reports the request as done; the notification's
                // outcome under "notificaciones" is not routed anywhere.
                listener.servicioSolicitado();
                break;
        }
    }

    /*==================================
        Mandamos un error de internet
    ==================================*/
    @Override
    public void falla(String tag) {
        // A failed request or waiting mark ends the request; other failure tags are dropped
        // silently.
        switch (tag){
            case "NoInternet":
                listener.errorInternet();
                break;
            case "solicitarMusicoPedir":
            case "solicitarMusicoReservar":
            case "cambiarEsperando":
                listener.errorSolicitandoServicio();
                break;
        }
    }

    /*==================================
        Mandamos la lista de paquetes actualizada
    ==================================*/
    @Override
    public void actualizacion(String tag, Object object) {
        // Later list changes pushed by the repository arrive here under the same tags as the first
        // load and go to the same listener method.
        switch (tag){
            case "ListaPedirYaVan":
                listener.listaPaquetes((ArrayList<ArtistaVan>) object);
                break;

            case "ListaReservarVan":
                listener.listaPaquetes((ArrayList<ArtistaVan>) object);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoVan.stopListener();
    }

}
