/*
 * Builds Firestore paths and field maps for the chat screens and hands them to proxy objects that
 * do the actual reads, writes and cloud function calls. No method returns a result; each one
 * reports through the IProductionListener and tag it is given. A path is a LinkedHashMap whose
 * insertion order gives the segment order, and the last key carries null where a whole collection
 * is meant. The screen name passed as pantalla or nombreEvento decides both where a conversation
 * lives and which notification text is sent.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Chat;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseRealTimeDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RepoChat {

    private String TAG = "Chat";
    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseRealTimeDB realTimeDB;
    private FirebaseCloudFunctions functions;

    /**
     * Each repository creates its own proxy instances bound to the given Context, so stopListener
     * only reaches listeners started through this object.
     */
    public RepoChat(Context activity){
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
        realTimeDB = new FirebaseRealTimeDB(activity);
        functions = new FirebaseCloudFunctions(activity);
    }

    /**
     * Reads the messages of one conversation ordered by fechaNotificacion. Proposal screens keep
     * the chat under the owner's usuarios document, so ArtistaPropuestasShowsActivity uses
     * idArtista and PropuestasShowsActivity uses idUsuario. Order and booking screens go straight
     * to the transaction document. For example, pantalla "ReservasActivity" with idTrans "t1"
     * gives transaccionesReservas/t1/chat, and "soporte" gives soporte/t1/mensajes.
     */
    public void traerMensajes(String idUsuario, String idArtista, String pantalla, String idTrans, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();

        // This mapping must stay identical to the one in enviarMensajes, or messages are written
        // to one path and read from another. An unknown pantalla leaves the map empty, and it is
        // still passed on. A null pantalla throws NullPointerException at the switch.
        switch (pantalla) {
            case "ArtistaPropuestasShowsActivity":
                urlFirestore.put("usuarios", idArtista);
                urlFirestore.put("propuestasShows", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "PropuestasShowsActivity":
                urlFirestore.put("usuarios", idUsuario);
                urlFirestore.put("propuestasShows", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "EstadoShowMusicoActivity":
                urlFirestore.put("transaccionesPedidos", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "EstadoShowActivity":
                urlFirestore.put("transaccionesPedidos", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "ReservasActivity":
                urlFirestore.put("transaccionesReservas", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "ReservasMusicoActivity":
                urlFirestore.put("transaccionesReservas", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "soporte":
                urlFirestore.put("soporte",idTrans);
                urlFirestore.put("mensajes",null);
                break;
        }

        firebase.consultarColeccionConOrden(urlFirestore,iProductionListener,tag,Chat.class,"fechaNotificacion",1,0);
    }

    /**
     * Writes enLinea as a String on the user document, while RepoDash.enLinea writes a boolean to
     * the same field, so the stored type depends on which call ran last.
     */
    public void enLinea(String idUsuario, String enLinea, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        LinkedHashMap<String, Object> camposValores =  new LinkedHashMap<>();

        urlFirestore.put("usuarios", idUsuario);
        camposValores.put("enLinea", enLinea);

        firebase.modificarValor(urlFirestore, camposValores , iProductionListener, tag, Usuario.class);
    }

    /**
     * Adds one message with a Firestore-generated id to the conversation chosen by pantalla. The
     * sender's nombre is stored under usuario, and the message is stamped with the device clock at
     * the moment of the call.
     */
    public void enviarMensajes(String idUsuario, String pantalla, String idArtista, String idTrans, String nombre, String mensaje, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        Date date = new Date();
        Timestamp timestamp = new Timestamp(date);

        LinkedHashMap<String, Object> camposValores =  new LinkedHashMap<>();
        camposValores.put("usuario", nombre);
        camposValores.put("mensaje", mensaje);
        camposValores.put("fechaNotificacion",timestamp);

        // Same mapping as traerMensajes. An unmatched pantalla sends an empty path to
        // agregarDocumentoAutoID.
        switch (pantalla) {
            case "ArtistaPropuestasShowsActivity":
                urlFirestore.put("usuarios", idArtista);
                urlFirestore.put("propuestasShows", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "PropuestasShowsActivity":
                urlFirestore.put("usuarios", idUsuario);
                urlFirestore.put("propuestasShows", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "EstadoShowMusicoActivity":
                urlFirestore.put("transaccionesPedidos", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "EstadoShowActivity":
                urlFirestore.put("transaccionesPedidos", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "ReservasActivity":
                urlFirestore.put("transaccionesReservas", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "ReservasMusicoActivity":
                urlFirestore.put("transaccionesReservas", idTrans);
                urlFirestore.put("chat",null);
                break;
            case "soporte":
                urlFirestore.put("soporte",idTrans);
                urlFirestore.put("mensajes",null);
                break;
        }

        firebase.agregarDocumentoAutoID(urlFirestore, camposValores , iProductionListener, tag, Chat.class);
    }

    /**
     * Builds the payload for the chat notification cloud function. destinatario sets tipoNotif:
     * cliente gives 2, artista gives 3, and anything else gives 0. nombreEvento sets subTipo,
     * tipo, titulo and descripcion. Trace: destinatario "artista" with nombreEvento
     * "ReservasActivity" gives tipoNotif 3, subTipo 5, tipo 6 and the Show Reservado title.
     */
    public void enviarNotificacion(String idCliente,String idMusico,String idServicio,String mensaje,String nombreEvento,String urlFotoPerfil,
                                   String nombre,String destinatario, IProductionListener iProductionListener, String tag){

        Date date = new Date();
        Timestamp timestamp = new Timestamp(date);
        String titulo = "Mensaje Recibido: Show En Curso";
        String descripcion = "";
        int tipoNotif = 0;
        int subTipo = 0;
        // tipo starts at 4, and EstadoShowActivity is the only case that keeps it. titulo keeps
        // its Show En Curso text in both EstadoShow cases.
        int tipo = 4;

        switch (destinatario) {
            case "cliente":
                tipoNotif = 2;
                break;
            case "artista":
                tipoNotif = 3;
                break;
        }

        switch (nombreEvento) {
            case "EstadoShowMusicoActivity":
                subTipo = 3;
                tipo = 2;
                descripcion = "El artista * acaba de enviarte un mensaje. Dirígete al Estado del Show para responderle.";
                break;
            case "EstadoShowActivity":
                subTipo = 3;
                descripcion = "El cliente * acaba de enviarte un mensaje. Dirígete al Estado del Show para responderle.";
                break;
            case "ArtistaPropuestasShowsActivity":
                subTipo = 2;
                titulo = "Mensaje Recibido: Propuesta de Reserva";
                descripcion = "El artista * acaba de enviarte un mensaje acerca de la propuesta que hizo para tu show. Dirígete a la sección Solicitudes Eventos para responderle.";
                break;
            case "ReservasMusicoActivity":
                subTipo = 5;
                tipo = 3;
                titulo = "Mensaje Recibido: Show Reservado";
                descripcion = "El artista * acaba de enviarte un mensaje acerca del show que reservaste. Dirígete a Mis Reservas para responderle.";
                break;
            case "ReservasActivity":
                subTipo = 5;
                tipo = 6;
                titulo = "Mensaje Recibido: Show Reservado";
                descripcion = "El cliente * acaba de enviarte un mensaje acerca del show reservado. Dirígete a Mis Reservas para responderle.";
                break;
            case "PropuestasShowsActivity":
                subTipo = 2;
                tipo = 6;
                titulo = "Mensaje Recibido: Propuesta de Reserva";
                descripcion = "El cliente * acaba de enviarte un mensaje acerca de la propuesta del show que hiciste para su evento. Dirígete a la sección Solicitudes Eventos para responderle.";
                break;
            // Any other screen, including "soporte", yields an empty titulo and descripcion with
            // tipo 0 and subTipo 0, yet the function is still called.
            default:
                titulo = "";
                tipo = 0;
                break;
        }

        HashMap<String, Object> notificacion= new HashMap<>();
        notificacion.put("idCliente",idCliente);
        notificacion.put("idMusico",idMusico);
        notificacion.put("urlFotoPerfil",urlFotoPerfil);
        notificacion.put("nombre",nombre);
        // fechaCreacion is sent as Date.toString text in the device's default time zone, not as a
        // Timestamp as fechaNotificacion is in enviarMensajes.
        notificacion.put("fechaCreacion",timestamp.toDate().toString());
        notificacion.put("tipoNotif",tipoNotif);
        notificacion.put("subTipo",subTipo);
        notificacion.put("tipo",tipo);
        notificacion.put("titulo",titulo);
        notificacion.put("descripcion",descripcion);
        notificacion.put("nombreEvento",nombreEvento);
        notificacion.put("idServicio",idServicio);
        // uidNotificacion reuses idServicio, so both keys always carry the same value.
        notificacion.put("uidNotificacion",idServicio);
        notificacion.put("mensaje",mensaje);

        functions.mandarNotificacionChat(notificacion,iProductionListener,tag);

    }

    /**
     * Loads the other party's profile. "cliente" reads usuarios/idUsuario as Usuario, and
     * "artista" reads artistas/idUsuario as Artista. Any other pantalla makes no query, so the
     * listener gets nothing from this call.
     */
    public void traerInfo(String idUsuario, String pantalla, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();

        switch (pantalla) {
            case "cliente":
                urlFirestore.put("usuarios", idUsuario);
                firebase.consultarDocumento(urlFirestore, iProductionListener, tag, Usuario.class);
                break;
            case "artista":
                urlFirestore.put("artistas", idUsuario);
                firebase.consultarDocumento(urlFirestore, iProductionListener, tag, Artista.class);
                break;
        }
    }


    /**
     * Sends asunto, mensaje and the client's uid to the support-message cloud function. Unlike the
     * soporte branch of enviarMensajes, nothing is written to Firestore here.
     */
    public void enviarMensajeSoporte(String uidCliente, String mensaje, String asunto,  IProductionListener iProductionListener, String tag){

        HashMap<String, Object> mapNotificacion = new HashMap<>();

        mapNotificacion.put("asunto", asunto);
        mapNotificacion.put("mensaje", mensaje);
        mapNotificacion.put("uid", uidCliente);

        functions.mandarMensajeSoporte(mapNotificacion, iProductionListener, tag);
    }

    /**
     * Delegates to the Firestore and Realtime Database proxies; this repository keeps no listener
     * of its own.
     */
    public void stopListener(){

        firebase.stopListener();
        realTimeDB.stopListener();
    }
}
