/*
 * Drives the live state of an order in transaccionesPedidos. It reads and flags the transaction,
 * ends the show, cancels, contacts support, sends end-of-show notifications, and handles
 * postponement requests in the aplazamientos subcollection. Direct document edits go through the
 * Firestore proxy, while rating, cancellation, email and notifications are handed to cloud
 * functions as plain maps. A postponement is created by aplazarShow. Its id can then be stored on
 * the transaction by the String overload of actualizarAplazarShow and read back by
 * traerSolicitudAplazar.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RepoEstadoShow {

    private String TAG = "Direcciones";
    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;

    public RepoEstadoShow(Context activity){
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
        functions = new FirebaseCloudFunctions(activity);
    }

    /**
     * Sends the rating and comments to the terminarShowCliente cloud function, along with the
     * signed-in user's display name. FirebaseAuth.getCurrentUser returns null when nobody is
     * signed in, which makes getDisplayName throw, so a signed-in user is a precondition.
     */
    public void terminarShowCliente(String idTrans, int  calificacion, String comentarios,
                                    IProductionListener iProductionListener, String tag){
        FirebaseUser firebaseCurrentUser = FirebaseAuth.getInstance().getCurrentUser();

        String nombreCliente = firebaseCurrentUser.getDisplayName();
        // A missing or empty display name becomes "Usuario", so the function always receives a
        // name.
        if(nombreCliente == null || nombreCliente.isEmpty())
            nombreCliente = "Usuario";

        Map<String, Object> mapCalificacion = new HashMap<>();

        mapCalificacion.put("idTrans",idTrans);
        mapCalificacion.put("calificacion",calificacion);
        mapCalificacion.put("comentarios",comentarios);
        mapCalificacion.put("nombreCliente",nombreCliente);

        functions.terminarShowCliente(mapCalificacion,iProductionListener,tag );
    }

    /**
     * Puts only estado, with value 4, in the field map for the transaction document.
     */
    public void faseTerminarShow(String idTrans, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("transaccionesPedidos", idTrans);

        Map<String, Object> camposValores =  new TreeMap<>();
        camposValores.put("estado",4);

        firebase.modificarValor(urlFirestore, camposValores , iProductionListener, tag, TransaccionCliente.class);
    }

    /**
     * Reads the whole usuarios/idUsuario document as Usuario; no transaction document is read
     * here.
     */
    public void idTransaccion(String idUsuario, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("usuarios",idUsuario);

        firebase.consultarDocumento(urlFirestore,iProductionListener,tag,Usuario.class);
    }

    public void infoTransaccion(String idTrans, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();

        urlFirestore.put("transaccionesPedidos", idTrans);

        firebase.consultarDocumento(urlFirestore,iProductionListener,tag,TransaccionCliente.class);
    }

    /**
     * Sets clienteListo to true on the order. Here the document is typed as TransaccionMusico,
     * while faseTerminarShow types the same collection as TransaccionCliente.
     */
    public void sonidoListo(String idTrans, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("transaccionesPedidos",idTrans);

        Map<String, Object> map = new TreeMap<>();
        map.put("clienteListo",true);

        firebase.modificarValor(urlFirestore, map , iProductionListener, tag, TransaccionMusico.class);
    }

    /**
     * cancelarReserva and cancelarPedidoYa send the same idTrans and responsable map and differ
     * only in which cloud function they call.
     */
    public void cancelarReserva(String responsable,String idTrans,
                                IProductionListener iProductionListener, String tag){

        Map<String, Object> mapNotificacion = new HashMap<>();
        mapNotificacion.put("idTrans",idTrans);
        mapNotificacion.put("responsable",responsable);
        functions.cancelarReserva(mapNotificacion,iProductionListener,tag);
    }

    public void cancelarPedidoYa(String responsable,String idTrans,
                                IProductionListener iProductionListener, String tag){

        Map<String, Object> mapNotificacion = new HashMap<>();
        mapNotificacion.put("idTrans",idTrans);
        mapNotificacion.put("responsable",responsable);
        functions.cancelarPedido(mapNotificacion,iProductionListener,tag);
    }

    /**
     * Packs the support request and hands it to the email cloud function; nothing is stored in
     * Firestore here.
     */
    public void enviarCorreoSoporte(String descripcion, String idTrans, String nombre, String correo,
                                    IProductionListener iProductionListener, String tag){

        Map<String, Object> mapNotificacion = new HashMap<>();

        mapNotificacion.put("idTrans",idTrans);
        mapNotificacion.put("descripcion",descripcion);
        mapNotificacion.put("nombre",nombre);
        mapNotificacion.put("correo",correo);

        functions.enviarCorreo(mapNotificacion,iProductionListener,tag);
    }

    /**
     * End-of-show notice for the client. idCliente is the signed-in user's uid and idMusico is
     * empty; it carries the musician's photo and name, with tipoNotif 1, subTipo 4 and tipo 3. It
     * uses the general mandarNotificacion function, not the chat one, and has no uidNotificacion
     * key, unlike RepoChat.enviarNotificacion.
     */
    public void mandarNotificacionFinshow(TransaccionCliente transaccionCliente, FirebaseUser firebaseCurrentUser,
                                          IProductionListener iProductionListener, String tag){

        Date date = new Date();
        Timestamp timestamp = new Timestamp(date);

        HashMap<String, Object> mapNotificacion = new HashMap<>();

        mapNotificacion.put("idCliente",firebaseCurrentUser.getUid());
        mapNotificacion.put("idMusico","");
        mapNotificacion.put("urlFotoPerfil",transaccionCliente.urlFotoMusico);
        mapNotificacion.put("nombre",transaccionCliente.nombreMusico);
        mapNotificacion.put("fechaCreacion",timestamp.toDate().toString());
        mapNotificacion.put("tipoNotif",1);
        mapNotificacion.put("subTipo",4);
        mapNotificacion.put("tipo",3);
        mapNotificacion.put("titulo","¡Esperamos hayas Disfrutado!");
        mapNotificacion.put("descripcion","El artista * ha finalizado su presentación y debe marcharse. No olvides calificar al artista y contarnos sobre la experiencia, tu opinión es muy importante para nosotros.");
        mapNotificacion.put("nombreEvento","");
        mapNotificacion.put("idServicio","");
        mapNotificacion.put("mensaje","");

        functions.mandarNotificacion(mapNotificacion,iProductionListener,tag);
    }

    /**
     * Mirror of mandarNotificacionFinshow for the musician. idCliente is empty and idMusico comes
     * from the transaction; it carries the client's photo and name, with tipoNotif 3, subTipo 2
     * and tipo 4. Both versions share titulo but differ in descripcion.
     */
    public void mandarNotificacionFinshowMusico(TransaccionCliente transaccionCliente,
                                          IProductionListener iProductionListener, String tag){

        Date date = new Date();
        Timestamp timestamp = new Timestamp(date);

        HashMap<String, Object> mapNotificacion = new HashMap<>();

        mapNotificacion.put("idCliente","");
        mapNotificacion.put("idMusico",transaccionCliente.idMusico);
        mapNotificacion.put("urlFotoPerfil",transaccionCliente.urlFotoCliente);
        mapNotificacion.put("nombre",transaccionCliente.nombreCliente);
        mapNotificacion.put("fechaCreacion",timestamp.toDate().toString());
        mapNotificacion.put("tipoNotif",3);
        mapNotificacion.put("subTipo",2);
        mapNotificacion.put("tipo",4);
        mapNotificacion.put("titulo","¡Esperamos hayas Disfrutado!");
        mapNotificacion.put("descripcion","El tiempo previsto para el show ha terminado, es hora de recoger tu equipo y partir. No olvides calificar al cliente para finalizar.");
        mapNotificacion.put("nombreEvento","");
        mapNotificacion.put("idServicio","");
        mapNotificacion.put("mensaje","");

        functions.mandarNotificacion(mapNotificacion,iProductionListener,tag);
    }

    /**
     * Creates a postponement request under transaccionesPedidos/idTrans/aplazamientos. razon is
     * not written here; only the Aplazamientos overload of actualizarAplazarShow sets it.
     */
    public void aplazarShow(String idTrans, Aplazamientos aplazamientos, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();

        // document() on the collection produces a random id locally without any write. The
        // collection path string has to match these two map keys. agregarDocumento writes at that
        // id and also receives it as its last argument.
        urlFirestore.put("transaccionesPedidos",idTrans);
        // The request gets its id first, so the caller receives it and can store it as idAplzarShow.
        urlFirestore.put("aplazamientos", FirebaseFirestore.getInstance().collection("transaccionesPedidos/" + idTrans + "/aplazamientos").document().getId());

        LinkedHashMap<String, Object> camposValores =  new LinkedHashMap<>();

        camposValores.put("tiempoHoras",aplazamientos.tiempoHoras);
        camposValores.put("tiempoMinutos",aplazamientos.tiempoMinutos);
        camposValores.put("canciones",aplazamientos.canciones);
        camposValores.put("estado",aplazamientos.estado);
        camposValores.put("precio",aplazamientos.precio);
        camposValores.put("tipoSolicitud",aplazamientos.tipoSolicitud);

        firebase.agregarDocumento(urlFirestore, camposValores , iProductionListener, tag, urlFirestore.get("aplazamientos"));
    }

    /**
     * Overwrites the fields of an existing request found by aplazamientos.uidDocumento, which must
     * already be set, and adds razon to the written fields.
     */
    public void actualizarAplazarShow(String idTrans, Aplazamientos aplazamientos, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();

        urlFirestore.put("transaccionesPedidos",idTrans);
        urlFirestore.put("aplazamientos",aplazamientos.uidDocumento);

        LinkedHashMap<String, Object> camposValores =  new LinkedHashMap<>();

        camposValores.put("tiempoHoras",aplazamientos.tiempoHoras);
        camposValores.put("tiempoMinutos",aplazamientos.tiempoMinutos);
        camposValores.put("canciones",aplazamientos.canciones);
        camposValores.put("estado",aplazamientos.estado);
        camposValores.put("precio",aplazamientos.precio);
        camposValores.put("tipoSolicitud",aplazamientos.tipoSolicitud);
        camposValores.put("razon",aplazamientos.razon);

        firebase.modificarValor(urlFirestore, camposValores , iProductionListener, tag, Aplazamientos.class);
    }

    /**
     * Writes idAplzarShow onto the transaction document itself, pointing it at a request that
     * aplazarShow created earlier, so aplazarShow has to succeed first.
     */
    public void actualizarAplazarShow(String idTrans, String idAplzarShow, IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("transaccionesPedidos", idTrans);

        LinkedHashMap<String, Object> camposValores =  new LinkedHashMap<>();

        camposValores.put("idAplzarShow",idAplzarShow);

        firebase.modificarValor(urlFirestore, camposValores , iProductionListener, tag, TransaccionCliente.class);
    }

    /**
     * Reads one request of the order by uidSolicitud as Aplazamientos.
     */
    public void traerSolicitudAplazar(String idTrans,String uidSolicitud,
                                      IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();

        urlFirestore.put("transaccionesPedidos", idTrans);
        urlFirestore.put("aplazamientos",uidSolicitud);

        firebase.consultarDocumento(urlFirestore, iProductionListener, tag, Aplazamientos.class);
    }

    public void stopListener(){

        firebase.stopListener();
    }
}
