/*
 * Reads and writes the show requests that clients and artists exchange, building ordered Firestore
 * paths and field maps for FirebaseFireStoreDB and payloads for FirebaseCloudFunctions. Proposals
 * are kept at two kinds of path. A client's usuarios/{id}/propuestasShows documents are read as
 * PropuestasShows. An artist's artistas/{id}/solicitudesPropuestas documents are read as
 * ArmarShow. eliminarPropuesta and rechazarPropuestaArtista each touch one path of each kind,
 * using the same proposal id. Several methods take the signed-in uid from FirebaseAuth instead of
 * an argument. Results arrive asynchronously at the caller's IProductionListener together with its
 * tag, and stopListener ends the Firestore proxy's listening.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Categoria;
import com.evridex.musaapp.Modelos.Ciudades;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.SolicitudShow;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoPedir {
    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;
    private String TAG = "Pedir";

    /**
     * Only the Firestore and Cloud Functions proxies are needed here; both are built from the
     * given Context.
     */
    public RepoPedir(Context activity) {
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
        functions = new FirebaseCloudFunctions(activity);

    }

    /**
     * Reads the single recursos/generos document as Recursos. traerGeneros reads the same document
     * but maps it to Ciudades.
     */
    public void listaCategorias(IProductionListener listener,String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("recursos","generos");
        firebase.consultarDocumento(rutaConsulta,listener,tag,Recursos.class);
    }

    public void listaDeCategorias(IProductionListener listener,String tag) {
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        // A null value leaves the path at collection level, so every document under categorias is
        // returned as a Categoria.
        rutaConsulta.put("categorias",null);
        firebase.consultarColeccion(rutaConsulta,listener,tag,Categoria.class);
    }

    public void listaTipoShow(IProductionListener listener,String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("recursos","tiposDeEvento");
        firebase.consultarDocumento(rutaConsulta,listener,tag,Recursos.class);
    }

    /**
     * Lists the musicos subcollection of one category, keeping only documents whose ciudad field
     * equals idCiudad. For example, category A with city B reads categorias/A/musicos filtered to
     * ciudad == B.
     */
    public void listaMusicos(String idCategoria,String idCiudad,IProductionListener listener,String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("categorias",idCategoria);
        rutaConsulta.put("musicos",null);
        firebase.consultarColeccionCampoEspecifico(rutaConsulta,listener,tag,MusicoLista.class,"ciudad",idCiudad);
    }

    public void listaArtistas(IProductionListener listener,String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas",null);
        firebase.consultarColeccion(rutaConsulta,listener,tag,Artista.class);
    }

    /**
     * Reads the same recursos/generos document as listaCategorias but maps it to Ciudades.
     */
    public void traerGeneros(IProductionListener listener,String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("recursos","generos");
        firebase.consultarDocumento(rutaConsulta,listener,tag,Ciudades.class);
    }

    /**
     * Favorites are stored as a subcollection of the user and read back as Artista items.
     */
    public void cargarMusicosFavoritos(String idUsuario,IProductionListener listener,String tag){
        LinkedHashMap<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios",idUsuario);
        rutaConsulta.put("favoritos", null);
        firebase.consultarColeccion(rutaConsulta, listener, tag, Artista.class);
    }

    /**
     * Writes a favorite to usuarios/idUsuario/favoritos, with idServicio as the last path segment.
     * Only three fields are stored: artist name, rating and profile photo URL.
     */
    public void agregarFavoritos(String idUsuario, String idServicio, String nombreArtistico, double calificacion, String urlPerfil, IProductionListener listener, String tag) {
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", idUsuario);
        rutaConsulta.put("favoritos", idServicio);
        LinkedHashMap<String, Object> datos = new LinkedHashMap<>();
        datos.put("nombreArtistico", nombreArtistico);
        datos.put("calificacion", calificacion);
        datos.put("urlFotoPerfil", urlPerfil);
        firebase.agregarDocumento(rutaConsulta, datos, listener, tag, Artista.class);
    }

    /**
     * Deletes usuarios/idUsuario/favoritos/idArtista, which is the document agregarFavoritos wrote
     * when its idServicio equals idArtista.
     */
    public void quitarFavoritos(String idUsuario, String idArtista,IProductionListener listener,String tag) {
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", idUsuario);
        rutaConsulta.put("favoritos", idArtista);
        firebase.borrarDocumento(rutaConsulta, listener, tag, Artista.class);
    }

    /**
     * Orders the client's proposals by fechaNotificacion, the field enviarPropuestaArtista sets to
     * the current time. The arguments 1 and 0 are passed through unchanged to
     * consultarColeccionConOrden.
     */
    public void listaPropuestas(String idUsuario,IProductionListener listener,String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios",idUsuario);
        rutaConsulta.put("propuestasShows",null);
        firebase.consultarColeccionConOrden(rutaConsulta,listener,tag, PropuestasShows.class, "fechaNotificacion", 1,0);
    }

    /**
     * Mirrors listaPropuestas on the artist side: artistas/idUsuario/solicitudesPropuestas, read
     * as ArmarShow and ordered by fechaNotificacion with the same 1 and 0 arguments.
     */
    public void listaPropuestasArtista(String idUsuario,IProductionListener listener,String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas",idUsuario);
        rutaConsulta.put("solicitudesPropuestas",null);
        firebase.consultarColeccionConOrden(rutaConsulta,listener,tag, ArmarShow.class, "fechaNotificacion", 1,0);
    }

    /**
     * Uses the signed-in uid as the artist id, so it reads the current user's own artist document.
     */
    public void datosArtista(IProductionListener listener, String tag) {
        String idMusico = FirebaseAuth.getInstance().getUid();
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas",idMusico);
        firebase.consultarDocumento(rutaConsulta,listener,tag, Artista.class);
    }

    /**
     * The path is built entirely from the two arguments:
     * usuarios/idUsuario/propuestasShows/idSolicitud.
     */
    public void traerPropuesta(String idUsuario,String idSolicitud, IProductionListener listener, String tag){
        String idCliente = FirebaseAuth.getInstance().getUid();
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios",idUsuario);
        rutaConsulta.put("propuestasShows",idSolicitud);
        firebase.consultarDocumento(rutaConsulta,listener,tag, PropuestasShows.class);
    }

    /**
     * Reads the artist-side proposal at artistas/idUsuario/solicitudesPropuestas/idSolicitud, the
     * same path traerShow builds.
     */
    public void traerArmarShow(String idUsuario,String idSolicitud, IProductionListener listener, String tag){
        String idCliente = FirebaseAuth.getInstance().getUid();
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas",idUsuario);
        rutaConsulta.put("solicitudesPropuestas",idSolicitud);
        firebase.consultarDocumento(rutaConsulta,listener,tag, ArmarShow.class);
    }

    /**
     * Unlike datosArtista, the artist id is an argument, so any artist document can be read.
     */
    public void traerArtista(String idUsuario,IProductionListener listener,String tag){
        String idCliente = FirebaseAuth.getInstance().getUid();
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas",idUsuario);
        firebase.consultarDocumento(rutaConsulta,listener,tag, Artista.class);
    }

    /**
     * Removes both sides of a proposal that share one id. It deletes
     * usuarios/idCliente/propuestasShows/idPropuesta first, then
     * artistas/uid/solicitudesPropuestas/idPropuesta, where uid is the signed-in user. Both
     * deletions receive the same listener and tag.
     */
    public void eliminarPropuesta(String idCliente,String idPropuesta,IProductionListener listener,String tag){
        String idArtista = FirebaseAuth.getInstance().getUid();
        // An exception thrown while starting the first deletion is swallowed so the second
        // deletion still runs.
        try{
            Map<String,String> rutaConsulta = new LinkedHashMap<>();
            rutaConsulta.put("usuarios",idCliente);
            rutaConsulta.put("propuestasShows",idPropuesta);
            firebase.borrarDocumento(rutaConsulta,listener,tag, PropuestasShows.class);
        } catch (Exception e){

        }
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas",idArtista);
        rutaConsulta.put("solicitudesPropuestas",idPropuesta);
        firebase.borrarDocumento(rutaConsulta,listener,tag, ArmarShow.class);
    }

    /**
     * Writes the artist's offer into the client's propuestasShows under idPropuesta.
     * fechaNotificacion is set to now, which is the field listaPropuestas sorts by. idMusico is
     * the signed-in uid rather than an argument, estado starts at 0, and nombreArtistico is stored
     * under the key nombreEvento.
     */
    public void enviarPropuestaArtista(String idCliente, String idPropuesta, double calificacion, String descripcion, String nombreArtistico, String nombreMusico, String urlFotoPerfil, Timestamp fechaEvento, double valor, IProductionListener listener, String tag) {
        Timestamp fechaNotificacion = new Timestamp(new java.util.Date());
        String idArtista = FirebaseAuth.getInstance().getUid();
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", idCliente);
        rutaConsulta.put("propuestasShows", idPropuesta);
        LinkedHashMap<String, Object> datos = new LinkedHashMap<>();
        datos.put("calificacion", calificacion);
        datos.put("descripcion", descripcion);
        datos.put("fechaNotificacion", fechaNotificacion);
        datos.put("fechaEvento", fechaEvento);
        datos.put("idMusico", idArtista);
        datos.put("nombreEvento", nombreArtistico);
        datos.put("nombreMusico", nombreMusico);
        datos.put("urlFotoPerfil", urlFotoPerfil);
        datos.put("valor", valor);
        datos.put("estado", 0);
        firebase.agregarDocumento(rutaConsulta, datos, listener, tag, PropuestasShows.class);
    }

    /**
     * Sets only the estado field to 2 on the signed-in artist's solicitudesPropuestas document.
     * The overload below takes the owning id and any estado value.
     */
    public void cambiarEstado (String idSolicitud,IProductionListener listener,String tag){
        String idArtista = FirebaseAuth.getInstance().getUid();
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas", idArtista);
        rutaConsulta.put("solicitudesPropuestas", idSolicitud);
        LinkedHashMap<String,Object> datos = new LinkedHashMap<>();
        datos.put("estado",2);
        firebase.modificarValor(rutaConsulta,datos,listener,tag,ArmarShow.class);
    }

    /**
     * Makes two changes under one proposal id. First, estado becomes -1 in
     * artistas/idCliente/solicitudesPropuestas/idPropuesta. Then
     * usuarios/uid/propuestasShows/idPropuesta is deleted, with uid taken from the signed-in user.
     * So the idCliente argument keys the artistas document, and the current uid keys the usuarios
     * document.
     */
    public void rechazarPropuestaArtista(String idCliente, String idPropuesta, IProductionListener listener, String tag) {
        String idArtista = FirebaseAuth.getInstance().getUid();
        // A failure while starting the update is swallowed so the deletion below still runs.
        try{
            LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
            rutaConsulta.put("artistas", idCliente);
            rutaConsulta.put("solicitudesPropuestas", idPropuesta);
            LinkedHashMap<String,Object> datos = new LinkedHashMap<>();
            datos.put("estado",-1);
            firebase.modificarValor(rutaConsulta,datos,listener,tag,ArmarShow.class);
        } catch (Exception e){

        }
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios",idArtista);
        rutaConsulta.put("propuestasShows",idPropuesta);
        firebase.borrarDocumento(rutaConsulta,listener,tag, PropuestasShows.class);
    }


    /**
     * Sends the client's show request to a Cloud Function instead of writing to Firestore.
     * fechaShow goes out as Date.toString text rather than a Timestamp, and some fields are
     * renamed, e.g. nombreShow becomes nombrePropuesta and invitados becomes numeroInvitados.
     * getCurrentUser().getUid() is called directly, so a user must be signed in.
     */
    public void enviarSolicitudMusicos(SolicitudShow solicitudUsuario, IProductionListener listener, String tag) {
        Map<String, Object> infoShow = new HashMap<>();
        infoShow.put("idCliente",FirebaseAuth.getInstance().getCurrentUser().getUid());
        infoShow.put("tipoEvento",solicitudUsuario.tipoEvento);
        infoShow.put("fechaEvento",solicitudUsuario.fechaShow.toDate().toString());
        infoShow.put("nombrePropuesta",solicitudUsuario.nombreShow);
        infoShow.put("detallesEvento",solicitudUsuario.detalleEvento);
        infoShow.put("espacio",solicitudUsuario.espacio);
        infoShow.put("numeroInvitados",solicitudUsuario.invitados);
        infoShow.put("direccion",solicitudUsuario.direccion);
        infoShow.put("generos",solicitudUsuario.generos);
        infoShow.put("duracionHoras", solicitudUsuario.duracionHoras);
        infoShow.put("duracionMinutos", solicitudUsuario.duracionMinutos);
        functions.enviarSolicitudMusicos(infoShow,listener,tag);
    }

    /**
     * Builds the same artist-side path as traerArmarShow:
     * artistas/idCliente/solicitudesPropuestas/idSolicitud, read as ArmarShow.
     */
    public void traerShow(String idCliente,String idSolicitud, IProductionListener listener, String tag){
        Map<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas",idCliente);
        rutaConsulta.put("solicitudesPropuestas",idSolicitud);
        firebase.consultarDocumento(rutaConsulta,listener,tag, ArmarShow.class);
    }

    /**
     * Writes estado exactly as given into artistas/idCliente/solicitudesPropuestas/idSolicitud,
     * e.g. 2 as the one-argument overload writes or -1 as rechazarPropuestaArtista writes.
     */
    public void cambiarEstado (String idCliente,String idSolicitud,int estado,IProductionListener listener,String tag){
        String idUsuario = FirebaseAuth.getInstance().getUid();
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas", idCliente);
        rutaConsulta.put("solicitudesPropuestas", idSolicitud);
        LinkedHashMap<String,Object> datos = new LinkedHashMap<>();
        datos.put("estado",estado);
        firebase.modificarValor(rutaConsulta,datos,listener,tag,ArmarShow.class);
    }

    /**
     * Builds a notification payload for the Cloud Function. The subTipo, tipo and tipoNotif codes,
     * the title, the description text and the empty mensaje are the same on every call. Only the
     * people, event, service ids and photo change between calls.
     */
    public void enviarNotificacion(String idMusico, String idCliente, String idServicio, String nombreEvento, String urlFotoCliente, String nombreCliente, IProductionListener listener, String tag) {
        Timestamp timestamp = new Timestamp(new Date());
        //enviar notificacion
        Map<String, Object> dato = new HashMap<>();
        dato.put("urlFotoPerfil", urlFotoCliente);
        dato.put("nombre", nombreCliente);
        // The creation time is sent as the Date's toString text of the moment the payload is
        // built.
        dato.put("fechaCreacion", timestamp.toDate().toString());
        dato.put("subTipo",0);
        dato.put("tipo", 7);
        dato.put("descripcion","El artista * te ha enviado una propuesta de un " +
                "show que podría interesarte para el evento - que solicitaste.");
        dato.put("tipoNotif", 2);
        dato.put("titulo", "Mensaje Recibido: Nueva Propuesta de Show");
        dato.put("idCliente", idCliente);
        dato.put("nombreEvento", nombreEvento);
        dato.put("idMusico", idMusico);
        dato.put("mensaje", "");
        dato.put("idServicio", idServicio);
        functions.mandarNotificacion(dato, listener, tag);
    }



    /**
     * Only the Firestore proxy is stopped; requests already sent through the Cloud Functions proxy
     * are not touched here.
     */
    public void stopListener() {
        firebase.stopListener();
    }

}
