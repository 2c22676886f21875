/*
 * Builds Firestore paths and field maps for a musician's profile screen and hands them to the
 * FirebaseFireStoreDB and FirebaseCloudFunctions proxies created in the constructor. Each path is
 * a map from collection name to document id, in path order, with null as the value where a whole
 * collection is the target. LinkedHashMap keeps insertion order and TreeMap sorts keys
 * alphabetically, which for every path here gives the same order. No method returns data: each
 * query or write passes the caller's IProductionListener and path string through, so the proxy can
 * deliver the outcome. Musician data is read from artistas/{uid}, favourites and package orders
 * are written under usuarios/{id}, and a question notification goes out through a cloud function.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Integrante;
import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RepoPerfilMusico {
    private String TAG="perfilMusico";
    private Context activity;
    /**
     * One proxy of each kind per repository instance, both built from the same Context;
     * stopListener reaches only the Firestore one.
     */
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;

    public RepoPerfilMusico(Context activity) {
        this.activity =activity;
        firebase=new FirebaseFireStoreDB(activity);
        functions = new FirebaseCloudFunctions(activity);

    }

    /**
     * Adds a question to artistas/{uidArtista}/preguntas under an id generated by the proxy. It
     * starts with an empty respuesta, and uidCliente comes from the current Firebase user, so a
     * user must be signed in because getCurrentUser() returns null otherwise.
     */
    public void guardarPreguntasMusico(String  uidArtista, String pregunta, IProductionListener adaptador, String path){


        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("artistas", uidArtista);
        rutas.put("preguntas",null );

        Map<String,Object> datos = new TreeMap<>();
        datos.put("respuesta","");
        datos.put("pregunta",pregunta);
        datos.put("uidCliente", FirebaseAuth.getInstance().getCurrentUser().getUid());
        // While estado stays 0, this question is not returned by cargarPreguntasMusico, which asks
        // only for estado equal to 1.
        datos.put("estado",0);



        firebase.agregarDocumentoAutoID(rutas,datos,adaptador,path,ArtistaPreguntas.class);
    }

    /**
     * Reads the same preguntas collection, filtered to documents whose estado field is 1 and
     * mapped to Pregunta rather than the ArtistaPreguntas type used when saving.
     */
    public void cargarPreguntasMusico(String uidArtista, IProductionListener adaptador, String path){


        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("artistas", uidArtista);
        rutas.put("preguntas",null );
        firebase.consultarColeccionCampoEspecifico(rutas,adaptador,path,Pregunta.class,"estado",1);

    }
    /**
     * Reads a separate preguntasTop collection with no filter or ordering; no repository in this
     * package writes to it.
     */
    public void cargarPreguntasTopMusico(String uidArtista, IProductionListener adaptador, String path){


        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("artistas", uidArtista);
        rutas.put("preguntasTop",null );
        firebase.consultarColeccion(rutas,adaptador,path,Pregunta.class);


    }
    /**
     * Same comentarios collection as cargarComentariosMusico, also ordered on fechaComentario; the
     * two calls differ only in the last two arguments, 2 and 50 here against 1 and 0 there.
     */
    public void cargarComentariosTopMusico(String uidArtista, IProductionListener adaptador, String path){


        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("artistas", uidArtista);
        rutas.put("comentarios",null );
        firebase.consultarColeccionConOrden(rutas,adaptador,path,Comentario.class,"fechaComentario",2,50);

    }


    public void cargarComentariosMusico(String uidArtista, IProductionListener adaptador, String path){


        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("artistas", uidArtista);
        rutas.put("comentarios",null );
        firebase.consultarColeccionConOrden(rutas,adaptador,path,Comentario.class,"fechaComentario",1,0);

    }
    /**
     * A single key addresses one document, artistas/{uidArtista}, so the TreeMap's sorting has
     * nothing to reorder.
     */
    public void cargarInfoMusico(String uidArtista, IProductionListener adaptador, String path){

        TreeMap rutas = new TreeMap();
        rutas.put("artistas", uidArtista);
        firebase.consultarDocumento(rutas,adaptador,path,Artista.class);
    }
    /**
     * TreeMap sorts keys, and "artistas" comes before "integrantes", so the parent-then-child
     * order holds; a child collection name sorting before "artistas" would reverse the path.
     */
    public void cargarIntegrantes(String uidArtista, IProductionListener adaptador, String path){

        TreeMap rutas = new TreeMap();
        rutas.put("artistas", uidArtista);
        rutas.put("integrantes",null);
        firebase.consultarColeccion(rutas,adaptador,path, Integrante.class);
    }

    public void cargarCanciones(String uidArtista, IProductionListener adaptador, String path){

        TreeMap rutas = new TreeMap();
        rutas.put("artistas", uidArtista);
        rutas.put("canciones",null);
        firebase.consultarColeccion(rutas,adaptador,path, ArtistaCancion.class);
    }
    /**
     * Lists the artist's servicios documents as Paquete objects ordered on the valor field.
     */
    public void listaPaquetes(String uidArtista, IProductionListener adaptador, String path){

        TreeMap rutas = new TreeMap();
        rutas.put("artistas", uidArtista);
        rutas.put("servicios",null);

        firebase.consultarColeccionConOrden(rutas,adaptador,path, Paquete.class,"valor",2,0);
    }
    /**
     * Records a package the user is ordering now under usuarios/{id}/vanPedirYa; it starts with an
     * empty field map and lets agregarPaqueteGenerico fill every field.
     */
    public void agregarPaquetePedirYa(String id, Artista musico, Paquete paquete, IProductionListener adaptador, String path){
        TreeMap rutas = new TreeMap();
        rutas.put("usuarios", id);
        rutas.put("vanPedirYa",null);

        TreeMap<String, Object> datos = new TreeMap<>();

        agregarPaqueteGenerico(datos,rutas,musico,paquete,adaptador,path);

    }
    /**
     * Same as agregarPaquetePedirYa except it targets vanReservas and puts fechaReserva into the
     * map first, so both produce the same shared fields and this one adds the date.
     */
    public void agregarPaqueteReservas(String id, Artista musico, Paquete paquete, Timestamp fecha, IProductionListener adaptador, String path){
        TreeMap rutas = new TreeMap();
        rutas.put("usuarios", id);
        rutas.put("vanReservas",null);

        TreeMap<String, Object> datos = new TreeMap<>();
        datos.put("fechaReserva",fecha);
        agregarPaqueteGenerico(datos,rutas,musico,paquete,adaptador,path);

    }

    /**
     * Copies the musician's and the package's fields into datos as they are at this moment, sets
     * estado to 0 and stamps fechaCreacion, then writes a new auto-id document at rutas. musico
     * and paquete must be non-null because their fields are read directly.
     */
    private void agregarPaqueteGenerico(Map<String,Object> datos , TreeMap<String,String> rutas,Artista musico, Paquete paquete,IProductionListener adaptador, String path ){

        datos.put("nombreMusico",musico.nombreArtistico);
        datos.put("duracionShowHoras",paquete.tiempoHoras);
        datos.put("duracionShowMinutos",paquete.tiempoMinutos);
        datos.put("urlFotoPerfil",musico.urlFotoPerfil);
        datos.put("numeroCanciones",paquete.numeroCanciones);
        datos.put("nombrePaquete",paquete.nombre);
        datos.put("calificacion",musico.calificacion);
        datos.put("valor",paquete.valor);
        datos.put("estado",0);
        datos.put("descripcion",paquete.descripcion);
        datos.put("uidMusico",musico.uidDocumento);
        datos.put("celMusico",musico.celular);
        datos.put("presencial",paquete.presencial);
        // The creation time comes from the device clock through new Date(), not from a server
        // timestamp.
        datos.put("fechaCreacion",new Timestamp(new Date()));



        firebase.agregarDocumentoAutoID(rutas,datos,adaptador,path,musico);

    }

    /**
     * Reads usuarios/{idUsuario}/favoritos/{idMusico}; the musician id is the document id, so each
     * user-musician pair maps to exactly one favourite document.
     */
    public void verFavorito(String idUsuario, String idMusico,IProductionListener adaptador, String path){

        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios", idUsuario);
        rutas.put("favoritos", idMusico);
        firebase.consultarDocumento(rutas,adaptador,path,Artista.class);

    }
    /**
     * Writes that same document with the stage name, rating and photo URL. cargarMusicosFavoritos
     * in RepoPerfilUsuario reads these back as Artista, and adding twice addresses the same
     * document instead of creating a second one.
     */
    public void agregarFavoritos(String idUsuario, String idMusico, String nombreMusico, double calificacion, String urlFotoPerfil, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios", idUsuario);
        rutas.put("favoritos", idMusico);

        LinkedHashMap datos = new LinkedHashMap();
        datos.put("nombreArtistico", nombreMusico);
        datos.put("calificacion", calificacion);
        datos.put("urlFotoPerfil", urlFotoPerfil);


        firebase.agregarDocumento(rutas,datos,adaptador,path,Artista.class);

    }
    /**
     * Deletes the favourite document addressed exactly as in verFavorito and agregarFavoritos.
     */
    public void quitarFavoritos(String idUsuario, String idMusico, IProductionListener adaptador, String path){

        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios", idUsuario);
        rutas.put("favoritos", idMusico);

        firebase.borrarDocumento(rutas,adaptador,path,Artista.class);

    }

    public void traerCliente(String IdCliente, IProductionListener adaptador, String path){

        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios", IdCliente);

        firebase.consultarDocumento(rutas,adaptador,path,Usuario.class);
    }



    /**
     * Sends a question notification through the mandarNotificacion cloud function. cliente must be
     * non-null because its photo URL and name are read. The creation time is sent as
     * Date.toString() text rather than a Timestamp, and the numeric type codes, title and
     * description are sent as fixed values.
     */
    public void enviarNotificacion(String idClient, String idMusico, String mensaje, Usuario cliente, IProductionListener adaptador, String path){
        Timestamp reservaTime = new Timestamp(new Date());
        HashMap map= new HashMap<>();
        // Datos estaticos del mensaje
        map.put("urlFotoPerfil",cliente.urlFotoPerfil);
        map.put("nombre",cliente.nombre);
        map.put("fechaCreacion",reservaTime.toDate().toString());
        map.put("subTipo",1);
        map.put("tipo",7);
        map.put("descripcion","El cliente * te ha realizado una pregunta. Dirígete a la sección de Preguntas para responderle.");
        map.put("tipoNotif",3);
        map.put("titulo","Pregunta Recibida");
        map.put("idCliente",idClient);
        map.put("nombreEvento","");
        map.put("idMusico",idMusico );
        map.put("mensaje",mensaje);
        map.put("idServicio","");
        functions.mandarNotificacion(map,adaptador,path);

    }
    /**
     * Delegates to this repository's single FirebaseFireStoreDB; the cloud-functions proxy has no
     * counterpart call here.
     */
    public void stopListener(){
        firebase.stopListener();
    }
}
