/*
 * Handles the client's side of asking an artist for a show, either now (Pedir Ya) or as a
 * reservation, against Firestore and a cloud notification function. The client's packages live
 * under usuarios/{uid}/vanPedirYa and vanReservas. A request copies one package into the artist's
 * solicitudesPedidos or solicitudesReservas under the same document id, so later updates on either
 * side can address both copies with one id. Each request or cancellation is paired with a
 * notification map built by a mandarNotif method and sent through FirebaseCloudFunctions.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class RepoVan {
    private FirebaseFireStoreDB firebase;
    private Context context;
    private String TAG = "van";
    private FirebaseCloudFunctions functions;

    public RepoVan(Context context){
        this.context = context;
        this.firebase = new FirebaseFireStoreDB(this.context);
        this.functions = new FirebaseCloudFunctions(this.context);
    }

    /**
     * Lists the client's Pedir Ya packages sorted on fechaCreacion, and the null id makes
     * vanPedirYa the queried collection.
     */
    public void listaPaquetesYa(String uid, IProductionListener listener, String tag){
        LinkedHashMap<String, String> ruta = new LinkedHashMap<>();
        ruta.put("usuarios", uid);
        ruta.put("vanPedirYa", null);
        firebase.consultarColeccionConOrden(ruta, listener, tag, ArtistaVan.class, "fechaCreacion", 2, 0);
    }

    /**
     * Unlike listaPaquetesYa, reservations are fetched with the plain collection query, and no
     * ordering is requested here.
     */
    public void listaPaquetesReservas(String uid, IProductionListener listener, String tag){
        LinkedHashMap<String, String> ruta = new LinkedHashMap<>();
        ruta.put("usuarios", uid);
        ruta.put("vanReservas", null);
        firebase.consultarColeccion(ruta, listener, tag, ArtistaVan.class);
    }

    //Funcion para registrar la solicitud en las solicitudes del artista
    public void solicitarMusicoPedirYa(ArtistaVan van, String uidCliente, String nombreCliente, String urlFotoCliente, IProductionListener listener, String tag){
        // The artist's entry reuses the package's uidDocumento as its id. That shared id is what
        // lets RepoSolicitudesArtistas update both usuarios/.../vanPedirYa and
        // artistas/.../solicitudesPedidos with one value.
        String uidMusico = van.uidMusico;
        Timestamp now = new Timestamp(new Date());
        String uidVan = van.uidDocumento;
        Timestamp fechaCreado = new Timestamp(new Date());
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", uidMusico);
        ruta.put("solicitudesPedidos", uidVan);
        // Every new request starts with estado 1. Show length is copied from duracionShowHoras and
        // duracionShowMinutos into fields named tiempoHoras and tiempoMinutos. fechaCreacion is
        // stored as a Timestamp, which is the field the artist-side list sorts on.
        Map<String, Object> campoActualizar = new TreeMap<>();
        campoActualizar.put("nombreCliente", nombreCliente);
        campoActualizar.put("urlFotoCliente", urlFotoCliente);
        campoActualizar.put("fechaCreacion", fechaCreado);
        campoActualizar.put("estado", 1);
        campoActualizar.put("direccion", van.direccion);
        campoActualizar.put("descripcion", van.descripcion);
        campoActualizar.put("numeroCanciones", van.numeroCanciones);
        campoActualizar.put("tiempoHoras", van.duracionShowHoras);
        campoActualizar.put("tiempoMinutos", van.duracionShowMinutos);
        campoActualizar.put("uidCliente", uidCliente);
        campoActualizar.put("nombre", van.nombrePaquete);
        campoActualizar.put("valor", van.valor);
        campoActualizar.put("presencial", van.presencial);
        firebase.agregarDocumento(ruta, campoActualizar, listener, tag, van);
    }

    /**
     * Tells the artist about a new Pedir Ya request. Every client-to-artist notice here uses tipo
     * 3 and tipoNotif 3, and subTipo tells them apart: 1 for Pedir Ya, 2 for Reserva, and 3 and 4
     * for cancellations.
     */
    public void mandarNotifPedidoYa(FirebaseUser user, ArtistaVan van, IProductionListener listener, String tag){
        Timestamp now = new Timestamp(new Date());
        String descripcion = "El cliente * está solicitando uno de tus shows para Pedir Ya.";
        HashMap<String, Object> data = new HashMap<>();
        // A user without a profile photo sends an empty URL.
        data.put("urlFotoPerfil", Objects.toString(user.getPhotoUrl(), ""));
        // The name is read from the current FirebaseAuth user rather than from the user argument,
        // so a user must be signed in, while the other fields come from the argument.
        data.put("nombre", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        data.put("fechaCreacion", now.toDate().toString());
        data.put("subTipo", 1);
        data.put("tipo", 3);
        data.put("descripcion", descripcion);
        data.put("tipoNotif", 3);
        data.put("titulo", "Solicitud Pedir Ya");
        data.put("idCliente", user.getUid());
        data.put("nombreEvento", "");
        data.put("idMusico", van.uidMusico);
        data.put("idServicio", "");
        data.put("mensaje", "");
        functions.mandarNotificacion(data, listener, tag);
    }

    //Funcion para registrar la solicitud en las solicitudes del artista
    public void solicitarMusicoReservar(ArtistaVan van, String uidCliente, String nombreCliente, String urlFotoCliente, IProductionListener listener, String tag){
        // Reservation version of solicitarMusicoPedirYa, which also copies fechaReserva and stores
        // the entry under solicitudesReservas with the package id.
        String uidMusico = van.uidMusico;
        String uidReserva = van.uidDocumento;
        Timestamp now = new Timestamp(new Date());
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", uidMusico);
        ruta.put("solicitudesReservas", uidReserva);
        Map<String, Object> campoActualizar = new TreeMap<>();
        campoActualizar.put("nombreCliente", nombreCliente);
        campoActualizar.put("urlFotoCliente", urlFotoCliente);
        campoActualizar.put("fechaCreacion", now);
        campoActualizar.put("estado", 1);
        campoActualizar.put("direccion", van.direccion);
        campoActualizar.put("fechaReserva", van.fechaReserva);
        campoActualizar.put("descripcion", van.descripcion);
        campoActualizar.put("numeroCanciones", van.numeroCanciones);
        campoActualizar.put("tiempoHoras", van.duracionShowHoras);
        campoActualizar.put("tiempoMinutos", van.duracionShowMinutos);
        campoActualizar.put("uidCliente", uidCliente);
        campoActualizar.put("nombre", van.nombrePaquete);
        campoActualizar.put("valor", van.valor);
        campoActualizar.put("presencial", van.presencial);
        firebase.agregarDocumento(ruta, campoActualizar, listener, tag, van);
    }

    /**
     * Same payload as mandarNotifPedidoYa, except for subTipo 2 and the reservation title and
     * text.
     */
    public void mandarNotifReserva(FirebaseUser user, ArtistaVan van, IProductionListener listener, String tag){
        Timestamp now = new Timestamp(new Date());
        String descripcion = "El cliente * está solicitando uno de tus shows para Reserva.";
        HashMap<String, Object> data = new HashMap<>();
        data.put("urlFotoPerfil", Objects.toString(user.getPhotoUrl(), ""));
        data.put("nombre", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        data.put("fechaCreacion", now.toDate().toString());
        data.put("subTipo", 2);
        data.put("tipo", 3);
        data.put("descripcion", descripcion);
        data.put("tipoNotif", 3);
        data.put("titulo", "Solicitud Reserva");
        data.put("idCliente", user.getUid());
        data.put("nombreEvento", "");
        data.put("idMusico", van.uidMusico);
        data.put("idServicio", "");
        data.put("mensaje", "");
        functions.mandarNotificacion(data, listener, tag);
    }

    /**
     * tipo "0" is a cancelled Pedir Ya show (subTipo 3) and "1" a cancelled reservation (subTipo
     * 4). Any other string matches no case and sends subTipo 0 with an empty title and
     * description, and a null tipo makes the switch throw NullPointerException.
     */
    public void mandarNotifEliminar(String tipo, FirebaseUser user, ArtistaVan van, IProductionListener listener, String tag){
        Timestamp now = new Timestamp(new Date());
        String descripcion = "", titulo = "";
        int subTipo = 0;
        HashMap<String, Object> data = new HashMap<>();
        switch (tipo){
            case "0":
                subTipo = 3;
                titulo = "Show Cancelado";
                descripcion = "El cliente * ha optado por cancelar el show. Recuerda mantenerte pendiente de tus cliente desde las solicitudes.";
                break;
            case "1":
                subTipo = 4;
                titulo = "Reserva Cancelada";
                descripcion = "El cliente * ha optado por cancelar la reserva. Recuerda mantenerte pendiente de tus cliente desde las solicitudes.";
                break;
        }
        data.put("urlFotoPerfil", Objects.toString(user.getPhotoUrl(), ""));
        // Here the name comes from the user argument, unlike in the two request notices.
        data.put("nombre", user.getDisplayName());
        data.put("fechaCreacion", now.toDate().toString());
        data.put("subTipo", subTipo);
        data.put("tipo", 3);
        data.put("descripcion", descripcion);
        data.put("tipoNotif", 3);
        data.put("titulo", titulo);
        data.put("idCliente", user.getUid());
        data.put("nombreEvento", "");
        data.put("idMusico", van.uidMusico);
        data.put("idServicio", "");
        data.put("mensaje", "");
        functions.mandarNotificacion(data, listener, tag);
    }

    /**
     * id "0" targets the Pedir Ya copy, and any other value, including "1", targets the
     * reservation copy, while a null id throws. Only estado, set back to 1, and direccion are put
     * in the update map.
     */
    public void modificarCampo(ArtistaVan van, String uidCliente, String id, IProductionListener listener, String tag){
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("usuarios", uidCliente);
        if(id.equals("0")) ruta.put("vanPedirYa",van.uidDocumento);
        else ruta.put("vanReservas", van.uidDocumento);
        Map<String, Object> campoActualizar = new TreeMap<>();
        campoActualizar.put("estado", 1);
        campoActualizar.put("direccion", van.direccion);
        firebase.modificarValor(ruta, campoActualizar, listener, tag, van);
    }

    //Funcion para eliminar un documento de la coleccion
    public void eliminarDocumentoPedirYa( String uidCliente, String uidDocumento, IProductionListener listener, String tag){
        // Removes only the client's Pedir Ya copy, and the artist's solicitudesPedidos entry with
        // the same id is not touched here.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("usuarios", uidCliente);
        ruta.put("vanPedirYa", uidDocumento);
        firebase.borrarDocumento(ruta, listener, tag, ArtistaVan.class);
    }

    /**
     * campo names the subcollection under the artist, such as solicitudesPedidos or
     * solicitudesReservas, and the package's uidDocumento selects the entry. This works because
     * requests are stored under that same id. Only estado is updated, to the given value.
     */
    public void cancelarPedidoMusico(ArtistaVan van, String campo, int estado , IProductionListener listener, String tag){
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", van.uidMusico);
        ruta.put(campo, van.uidDocumento);
        Map<String, Object> campoActualizar = new LinkedHashMap<String, Object>();
        campoActualizar.put("estado", estado);
        firebase.modificarValor(ruta, campoActualizar, listener, tag, ArtistaVan.class);
    }

    //Funcion para eliminar un documento de la coleccion
    public void eliminarDocumentoReserva( String uidCliente, String uidDocumento, IProductionListener listener, String tag){
        // Reservation counterpart of eliminarDocumentoPedirYa, acting on
        // usuarios/{uidCliente}/vanReservas.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("usuarios", uidCliente);
        ruta.put("vanReservas", uidDocumento);
        firebase.borrarDocumento(ruta, listener, tag, ArtistaVan.class);
    }

    public void stopListener(){
        // Stops the listener of this repository's own FirebaseFireStoreDB instance, which is
        // separate from the instance held by RepoSolicitudesArtistas.
        firebase.stopListener();
    }
}
