/*
 * Handles the artist's side of show requests against Firestore and a cloud notification function.
 * Each method builds an ordered collection/document path in a LinkedHashMap and passes it, with
 * the caller's IProductionListener and tag, to the FirebaseFireStoreDB wrapper. Answering a
 * request writes the same estado to two copies of it: the client's entry under usuarios and the
 * artist's entry under artistas, both keyed by one document id. Notifications to the client are
 * built as a flat map and sent through FirebaseCloudFunctions, and stopListener lets the owner
 * detach the wrapper's listener.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaSolicitudes;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseRegistro;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoSolicitudesArtistas {

    private Context context;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB fbStorage;
    private FirebaseRegistro fbRegistro;
    private FirebaseCloudFunctions functions;

    public RepoSolicitudesArtistas(Context context){
        this.context = context;
        this.firebase = new FirebaseFireStoreDB(this.context);
        this.fbStorage = new FirebaseStorageDB(this.context);
        // The context is cast to AppCompatActivity for the registration wrapper, so building this
        // repository from any other kind of Context, such as an Application context, fails with a
        // ClassCastException.
        this.fbRegistro = new FirebaseRegistro((AppCompatActivity) this.context);
        this.functions = new FirebaseCloudFunctions(this.context);
    }

    //region funcion cargarPedidos + traerInfo

    //Funcion para traer los pedidos de pedir ya
    public void cargarPedidos(String uidMusico, IProductionListener listener, String tag){
        // The wrapper reads path entries in insertion order, hence LinkedHashMap:
        // artistas/{uidMusico}/solicitudesPedidos. The null id on the last entry leaves it as the
        // collection itself, which is queried sorted on fechaCreacion.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", uidMusico);
        ruta.put("solicitudesPedidos", null);
        firebase.consultarColeccionConOrden(ruta, listener, tag, ArtistaSolicitudes.class, "fechaCreacion", 1, 0);
    }

    //Funcion para traer los pedidos de reserva
    public void cargarReservas(String uidMusico, IProductionListener listener, String tag){
        // Same query as cargarPedidos, but over the solicitudesReservas subcollection of the given
        // artist.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", uidMusico);
        ruta.put("solicitudesReservas", null);
        firebase.consultarColeccionConOrden(ruta, listener, tag, ArtistaSolicitudes.class, "fechaCreacion", 1, 0);
    }

    //Funcion para traer los datos del propio artista
    public void traerInfo(IProductionListener listener, String tag){
        // Reads the signed-in user's id instead of taking one as a parameter, so this only works
        // after login, since FirebaseAuth returns null here when nobody is signed in. The path has
        // a single pair, so it names one document, artistas/{uid}, mapped to Artista.
        String uidMusico = FirebaseAuth.getInstance().getUid();
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", uidMusico);
        firebase.consultarDocumento(ruta, listener, tag, Artista.class);
    }
    //endregion

    //region Funciones EliminarSolicitudPedido + EliminarSolicitudReserva + ResponderSolicitudPedido + ResponderSolicitudReserva
    //Funcion para usar cuando se elimina un pedido desde la thread de solicitudes
    public void EliminarSolicitudPedido(String uidMusico, String uidDocumento, IProductionListener listener, String tag){
        // Deletes only the artist's copy at
        // artistas/{uidMusico}/solicitudesPedidos/{uidDocumento}, and the client's matching entry
        // under usuarios is not touched here.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", uidMusico);
        ruta.put("solicitudesPedidos", uidDocumento);
        firebase.borrarDocumento(ruta, listener, tag, ArtistaSolicitudes.class);
    }

    //Funcion para usar cuando se responde un pedido para Pedir Ya desde la thread de solicitudes
    public void ResponderSolicitudPedido(String uidCliente, String uidDocumento, int estado, IProductionListener listener, String tag){
        // The first write goes to the client's copy at
        // usuarios/{uidCliente}/vanPedirYa/{uidDocumento}. Only the estado field is put in the
        // update map.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("usuarios", uidCliente);
        ruta.put("vanPedirYa", uidDocumento);
        Map<String, Object> campo = new LinkedHashMap<String, Object>();
        campo.put("estado", estado);
        firebase.modificarValor(ruta, campo, listener, tag, ArtistaSolicitudes.class);
        // The second write copies the same estado onto the artist's copy, which uses the same
        // document id. It is issued right after the first, with no check of the first one's
        // outcome. Both calls share one listener and tag, so the caller cannot tell their results
        // apart by tag.
        String uidMusico = FirebaseAuth.getInstance().getUid();
        LinkedHashMap<String, String> ruta1 = new LinkedHashMap<String, String>();
        ruta1.put("artistas", uidMusico);
        ruta1.put("solicitudesPedidos", uidDocumento);
        Map<String, Object> campo1 = new LinkedHashMap<String, Object>();
        campo1.put("estado", estado);
        firebase.modificarValor(ruta1, campo1, listener, tag, ArtistaSolicitudes.class);
    }

    //Funcion para usar cuando se elimina una reserva desde la thread de solicitudes
    public void EliminarSolicitudReserva(String uidMusico, String uidDocumento, IProductionListener listener, String tag){
        // Reservation counterpart of EliminarSolicitudPedido, removing only
        // artistas/{uidMusico}/solicitudesReservas/{uidDocumento}.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("artistas", uidMusico);
        ruta.put("solicitudesReservas", uidDocumento);
        firebase.borrarDocumento(ruta, listener, tag, ArtistaSolicitudes.class);
    }

    //Funcion para usar cuando se responde un pedido de reservas desde la thread de solicitudes
    public void ResponderSolicitudReserva(String uidCliente, String uidDocumento, int estado, IProductionListener listener, String tag){
        // Same two-step update as ResponderSolicitudPedido, first on
        // usuarios/{uidCliente}/vanReservas and then on the signed-in artist's
        // solicitudesReservas, both with id uidDocumento.
        LinkedHashMap<String, String> ruta = new LinkedHashMap<String, String>();
        ruta.put("usuarios", uidCliente);
        ruta.put("vanReservas", uidDocumento);
        Map<String, Object> campo = new LinkedHashMap<String, Object>();
        campo.put("estado", estado);
        firebase.modificarValor(ruta, campo, listener, tag, ArtistaSolicitudes.class);
        String uidMusico = FirebaseAuth.getInstance().getUid();
        LinkedHashMap<String, String> ruta1 = new LinkedHashMap<String, String>();
        ruta1.put("artistas", uidMusico);
        ruta1.put("solicitudesReservas", uidDocumento);
        Map<String, Object> campo1 = new LinkedHashMap<String, Object>();
        campo1.put("estado", estado);
        firebase.modificarValor(ruta1, campo1, listener, tag, ArtistaSolicitudes.class);
    }
    //endregion

    //region Funcion enviarNotificacion
    //Funcion para mandar notificacion desde el musico
    public void enviarNotificacion(String uidCliente, Artista artistas, int subTipo, int tipoMensaje, String idServicio, String mensaje, IProductionListener listener, String tag){
        Timestamp now = new Timestamp(new Date());
        String uidMusico = FirebaseAuth.getInstance().getUid();
        HashMap<String, Object> data = new HashMap<>();
        String descripcion = "", titulo = "";
        //para pedir ya notificaciones
        int tipoNotif = 1; //Notificacion DE servicio
        // tipoMensaje picks the service (1 for Pedir Ya, 2 for Reserva) and subTipo picks the
        // answer. Any pair not matched below keeps the empty title and description and tipoNotif
        // 1. The texts are sent as written, with their * and - markers, and nothing here replaces
        // those markers.
        if(tipoMensaje == 1) {
            if (subTipo == -1) {
                titulo = "¡Lo Sentimos! Artista No Disponible";
                descripcion = "El artista * no se encuentra disponible en este momento para Pedir Ya. Te invitamos a que vuelvas a intentar en otro momento. Por ahora puedes explorar shows de otros artistas.";
            } else if (subTipo == 2) {
                titulo = "Artista Disponible ¡Contrátalo Ya!";
                descripcion = "El artista * ha respondido a tu solicitud y está disponible para Pedir Ya.";
            } else if (subTipo == 3) {
                titulo = "Artista Ocupado ¿Quieres Esperarlo?";
                descripcion = "El artista * se encuentra en un show en este momento, pero estará disponible en - aprox. Si deseas, puedes esperar a que termine para contratarlo.";
            }
        }
        if(tipoMensaje == 2){
            if(subTipo == -1){
                titulo = "¡Lo Sentimos! Artista No Disponible";
                descripcion = "El artista * no se encuentra disponible en la fecha que solicitaste la Reserva. Puedes intentar reservar en otra fecha con el mismo artista o puedes explorar los shows de alguien más.";
            }
            else if(subTipo == 2){
                titulo = "Artista Disponible ¡Resérvalo Ya!";
                descripcion = "El artista * ha respondido a tu solicitud y está disponible para el día de tu Reserva.";
            }
            else if(subTipo == 3){
                // A reservation answered with subTipo 3 becomes a different message. For example,
                // tipoMensaje 2 with subTipo 3 goes out as tipo 6, subTipo 6 and tipoNotif 2, with
                // the proposal title. These reassignments only change the local parameters, which
                // reach the payload through the data.put calls below.
                subTipo = 6;
                tipoNotif = 2; //Notificacion de reserva dirigida al cliente
                tipoMensaje = 6;
                titulo = "Mensaje Recibido: Propuesta de Reserva";
                descripcion = "El artista * acaba de enviarte un mensaje acerca del show que reservaste. Dirígete a Mis Reservas para responderle.";
            }
        }
        // artistas must be non-null, because its photo URL and stage name are read for
        // urlFotoPerfil and nombre.
        data.put("urlFotoPerfil", artistas.urlFotoPerfil);
        data.put("nombre", artistas.nombreArtistico);
        // fechaCreacion is sent as Date.toString() text in the device's default time zone, not as
        // a Timestamp like the stored requests.
        data.put("fechaCreacion", now.toDate().toString());
        data.put("subTipo", subTipo);
        data.put("tipo", tipoMensaje);
        data.put("descripcion", descripcion);
        data.put("tipoNotif", tipoNotif);
        data.put("idCliente", uidCliente);
        data.put("nombreEvento", "");
        // idMusico comes from the signed-in user, not from the artistas argument, so the two
        // differ if a caller passes another artist.
        data.put("idMusico", uidMusico);
        data.put("mensaje", mensaje);
        data.put("idServicio", idServicio);
        data.put("titulo", titulo);
        functions.mandarNotificacion(data, listener, tag);
    }
    //endregion

    //region Funcion para parar el listener
    public void stopListener(){
        // Delegates to the single FirebaseFireStoreDB instance created in the constructor, so it
        // affects whatever that instance is listening to.
        firebase.stopListener();
    }
    //endregion
}
