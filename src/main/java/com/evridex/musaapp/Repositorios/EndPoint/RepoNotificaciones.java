/*
 * Serves notifications and the related requests for both clients and artists. Three loaders read
 * notification collections under usuarios or artistas, all with the same fechaCreacion ordering
 * arguments. Other methods read, change or delete van bookings and questions through
 * FirebaseFireStoreDB. enviarNotificacion sends a question notification through the
 * mandarNotificacion cloud function. Every result returns to the IProductionListener under the
 * caller's tag.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoNotificaciones  {

    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;

    public RepoNotificaciones(Context context){
        activity = context;
        firebase = new FirebaseFireStoreDB(context);
        functions = new FirebaseCloudFunctions(context);
    }

    /**
     * Client activity notifications. The null id makes the call read the whole
     * notificacionesActividad collection of that user.
     */
    public void cargarNotificacionesActividad(String idCliente, IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", idCliente);
        child.put("notificacionesActividad", null);

        firebase.consultarColeccionConOrden(child, callback, tag, Notificaciones.class,"fechaCreacion",1,0);
    }

    /**
     * Same query as cargarNotificacionesActividad, aimed at the user's notificacionesMensajes
     * collection.
     */
    public void cargarNotificacionesMensajes(String idCliente, IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", idCliente);
        child.put("notificacionesMensajes", null);

        firebase.consultarColeccionConOrden(child, callback, tag, Notificaciones.class,"fechaCreacion",1,0);
    }

    /**
     * Artist side: reads the notificaciones collection under artistas instead of usuarios.
     */
    public void cargarNotificaciones(String UidArtista, IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("artistas", UidArtista);
        child.put("notificaciones", null);

        firebase.consultarColeccionConOrden(child, callback, tag, Notificaciones.class,"fechaCreacion",1,0);
    }

    /**
     * Reads one booking stored in the client's vanReservas collection and parses it as ArtistaVan.
     */
    public void traerServicio(String idCliente, String idSolicitud, IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", idCliente);
        child.put("vanReservas", idSolicitud);

        firebase.consultarDocumento(child, callback, tag, ArtistaVan.class);
    }

    public void traerPregunta(String idPregunta, String idArtista, IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("artistas", idArtista);
        child.put("preguntas", idPregunta);

        firebase.consultarDocumento(child, callback, tag, ArtistaPreguntas.class);
    }

    /**
     * Reads the current user's usuarios document. FirebaseAuth.getUid gives the id, so a user must
     * be signed in.
     */
    public void traeInformacion(IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", FirebaseAuth.getInstance().getUid());

        firebase.consultarDocumento(child, callback, tag, Usuario.class);
    }

    /**
     * Puts estado back to 0, sets the new fechaReserva, and stamps fechaCreacion with the current
     * time as a Timestamp, unlike the notification payloads, which send text dates. The document
     * is chosen by vanEditar.uidDocumento under the client's vanReservas.
     */
    public void modificarServicio(String idCliente, ArtistaVan vanEditar, Timestamp fecha, IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", idCliente);
        child.put("vanReservas", vanEditar.uidDocumento);

        Map<String, Object> datos = new LinkedHashMap<>();

        datos.put("estado", 0);
        datos.put("fechaReserva", fecha);
        datos.put("fechaCreacion", new Timestamp(new Date()));

        firebase.modificarValor(child, datos, callback, tag, ArtistaVan.class);
    }

    /**
     * Deletes from artistas/uidMusico/solicitudesReservas. This is a different path from the
     * client's vanReservas, which modificarServicio updates.
     */
    public void eliminarServicio(ArtistaVan van, IProductionListener callback, String tag){
        Map<String,String> child = new LinkedHashMap<>();
        child.put("artistas", van.uidMusico);
        child.put("solicitudesReservas", van.uidDocumento);

        firebase.borrarDocumento(child, callback, tag, ArtistaVan.class);
    }

    /**
     * Deletes one message notification of the client. The ArtistaVan class passed here only fills
     * the proxy's type parameter.
     */
    public void eliminarNotificacion(String idCliente, String idNotiMensaje, IProductionListener callback, String tag) {
        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", idCliente);
        child.put("notificacionesMensajes", idNotiMensaje);

        firebase.borrarDocumento(child, callback, tag, ArtistaVan.class);
    }

    /**
     * The null id lets agregarDocumentoAutoID assign the new question's id. Only pregunta,
     * uidCliente and estado are stored.
     */
    public void enviarPregunta(ArtistaPreguntas questExample, String idArtista, IProductionListener callback,String tag) {
        Map<String,String> child = new LinkedHashMap<>();
        child.put("artistas", idArtista);
        child.put("preguntas", null);

        Map<String, Object> datos = new LinkedHashMap<>();
        datos.put("pregunta", questExample.pregunta);
        datos.put("uidCliente", questExample.uidCliente);
        datos.put("estado", questExample.estado);

        firebase.agregarDocumentoAutoID(child, datos, callback, tag, ArtistaPreguntas.class);
    }

    /**
     * Builds a question notification for the artist: tipo 7, subTipo 1, tipoNotif 3, with the
     * sender's photo, name and uidDocumento. The mensaje text goes along unchanged, and
     * fechaCreacion is the current time as Date.toString() text.
     */
    public void enviarNotificacion(String idMusico, String mensaje, Usuario usuarioLogin, IProductionListener callback, String tag){
        Timestamp ahora = new Timestamp(new Date());

        Map<String, Object> datos = new HashMap<>();

        datos.put("urlFotoPerfil", usuarioLogin.urlFotoPerfil);
        datos.put("nombre", usuarioLogin.nombre);
        datos.put("fechaCreacion", ahora.toDate().toString());
        datos.put("subTipo", 1);
        datos.put("tipo", 7);
        datos.put("descripcion", "El cliente * te ha realizado una pregunta. Dirígete a la sección de Preguntas para responderle.");
        datos.put("tipoNotif", 3);

        datos.put("idCliente", usuarioLogin.uidDocumento);
        datos.put("nombreEvento", "");
        datos.put("idMusico", idMusico);
        datos.put("mensaje", mensaje);
        datos.put("idServicio", "");
        datos.put("titulo", "Mensaje Recibido: Respuesta Artista");

        functions.mandarNotificacion(datos, callback, tag);

    }

    /**
     * Reads a usuarios document but parses it as Artista, not Usuario.
     */
    public void traerCliente(String idUsuario, IProductionListener callback, String tag){
        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", idUsuario);

        firebase.consultarDocumento(child, callback, tag, Artista.class);
    }

    public void stopListener(){
        firebase.stopListener();
    }
}
