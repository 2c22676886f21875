/*
 * Drives the musician's side of a booked show in Firebase. Each public method builds a path map
 * and a field map and hands them to FirebaseFireStoreDB, FirebaseCloudFunctions or Localizacion.
 * Results reach the IProductionListener under the caller's tag. The fase methods write estado 1,
 * 2, 3 and 4 to the transaccionesPedidos document, and position fixes are saved under that
 * transaction's coordenadas entry. Notification methods build payloads for the cloud function. The
 * aplazamiento methods create, read and update postponements under the transaction. stopListener
 * and pararlocalizacion pass stop requests to the database proxy and the location manager.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Coordenadas;
import com.evridex.musaapp.Modelos.NumeroVerificacion;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Repositorios.ManejadorLocalizacion.Localizacion;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RepoEstadoShowMusico {

    private Context activity;
    private String TAG = "Direcciones";
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;
    private Localizacion localizacion;

    /**
     * The context must be an AppCompatActivity, because Localizacion receives it cast to that
     * type; any other Context throws ClassCastException here.
     */
    public RepoEstadoShowMusico(Context context){
        activity = context;
        firebase = new FirebaseFireStoreDB(context);
        functions = new FirebaseCloudFunctions(context);
        localizacion = new Localizacion((AppCompatActivity) context);

    }

    /**
     * Needs a signed-in Firebase user, whose display name is sent as nombreMusico; a null or empty
     * name goes out as "Artista". The rating and comments go with the transaction id to the
     * terminarShowMusico cloud function, so this method writes nothing to Firestore itself.
     */
    public void terminarShowMusico(String idTransaccion, int cal, String comentarios,IProductionListener callback, String tag) {

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String nombre = user.getDisplayName();
        if(nombre == null || nombre.isEmpty()){
            nombre = "Artista";
        }
        Map<String, Object> datos = new HashMap<>();
        datos.put("idTrans", idTransaccion);
        datos.put("calificacion", cal);
        datos.put("comentarios", comentarios);
        datos.put("nombreMusico", nombre);

        functions.terminarShowMusico(datos, callback, tag);
    }

    /**
     * Passes the callback and tag to Localizacion.createLocationRequest, which reports through
     * them; pararlocalizacion is the matching call to stop.
     */
    public void localizacionSalida(IProductionListener callback, String tag){
        localizacion.createLocationRequest(callback, tag);
    }

    public void pararlocalizacion(){
        localizacion.pararLaLocalizacion();
    }

    public void guardarLocalizacionSalida(String idTransaccion, Location location, IProductionListener callback, String tag) {
        // LinkedHashMap keeps insertion order, so the transaction entry is handed to
        // agregarDocumento ahead of the coordenadas entry.
        Map<String,String> child = new LinkedHashMap<>();

        child.put("transaccionesPedidos", idTransaccion);
        child.put("coordenadas", "posicionSalida");


        Map<String, Object> datos = new TreeMap<>();
        // Coordinates are stored as text through string concatenation, so a latitude of 4.6 is
        // saved as "4.6", not as a number.
        datos.put("latitud", location.getLatitude() + "");
        datos.put("longitud", location.getLongitude() + "");

        // Every call targets the same fixed document id, posicionSalida, under this transaction.
        firebase.agregarDocumento(child, datos, callback, tag, Coordenadas.class);
    }

    /**
     * Uses the same fields and string format as guardarLocalizacionSalida but targets the
     * coordenadasMusico document, so the route position is kept apart from the departure position.
     */
    public void guardarCaminoMusico(String idTransaccion, Location location, IProductionListener callback, String tag){
        Map<String,String> child = new LinkedHashMap<>();

        child.put("transaccionesPedidos", idTransaccion);
        child.put("coordenadas", "coordenadasMusico");

        Map<String, Object> datos = new TreeMap<>();
        datos.put("latitud", location.getLatitude() + "");
        datos.put("longitud", location.getLongitude() + "");

        firebase.agregarDocumento(child, datos, callback, tag, Coordenadas.class);
    }

    /**
     * First write of the state sequence, estado 1; faseLlegadaShow, faseComenzarShow and
     * faseTerminarShow write 2, 3 and 4. Only estado is sent, and nothing here checks the current
     * value, so a call out of order is not refused.
     */
    public void faseCaminoShow(String idTransaccion, IProductionListener callback, String tag){

        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);

        Map<String,Object> datosModificar = new TreeMap<>();
        datosModificar.put("estado", 1);

        firebase.modificarValor(child, datosModificar, callback, tag, TransaccionMusico.class);
    }

    /**
     * Sets only the artistaListo flag on the transaction document; estado is left as it is.
     */
    public void sonidoListo(String idTransaccion, IProductionListener callback, String tag){

        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);

        Map<String,Object> datosModificar = new TreeMap<>();
        datosModificar.put("artistaListo", true);

        firebase.modificarValor(child, datosModificar, callback, tag, TransaccionMusico.class);
    }

    public void faseLlegadaShow(String idTransaccion, IProductionListener callback, String tag){

        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);

        Map<String,Object> datosModificar = new TreeMap<>();
        // 2: arrived; the client's code then moves the show to 3 through faseComenzarShow.
        datosModificar.put("estado", 2);

        firebase.modificarValor(child, datosModificar, callback, tag, TransaccionMusico.class);
    }

    /**
     * Writes estado 3 together with tiempoComienzo, which is taken from this device's clock at the
     * moment of the call.
     */
    public void faseComenzarShow(String idTransaccion, IProductionListener callback, String tag){

        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);

        Map<String,Object> datosModificar = new TreeMap<>();
        datosModificar.put("estado", 3);
        datosModificar.put("tiempoComienzo", new Date());

        firebase.modificarValor(child, datosModificar, callback, tag, TransaccionMusico.class);
    }

    /**
     * Last write of the state sequence, estado 4. Unlike faseComenzarShow, it records no time.
     */
    public void faseTerminarShow(String idTransaccion, IProductionListener callback, String tag){

        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);

        Map<String,Object> datosModificar = new TreeMap<>();
        datosModificar.put("estado", 4);

        firebase.modificarValor(child, datosModificar, callback, tag, TransaccionMusico.class);
    }

    /**
     * Despite the method name, this reads the musician's artistas document and parses it as
     * Artista; no transaction document is read here.
     */
    public void idTransaccion(String idMusico, IProductionListener callback, String tag) {
        Map<String,String> child = new LinkedHashMap<>();
        child.put("artistas", idMusico);

        firebase.consultarDocumento(child, callback, tag, Artista.class);
    }

    /**
     * Reads the same transaction document as infoTransaccion but parses it into NumeroVerificacion
     * instead of TransaccionMusico.
     */
    public void numVerificacion(String  idTransaccion, IProductionListener callback, String tag){
        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);

        firebase.consultarDocumento(child, callback, tag, NumeroVerificacion.class);
    }

    public void infoTransaccion(String idTransaccion, IProductionListener callback, String tag){
        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);

        firebase.consultarDocumento(child, callback, tag, TransaccionMusico.class);
    }

    /**
     * tag chooses which of three messages to build, and tagF is the tag reported to the callback.
     * For example, "¡Artista En Camino!" gives tipo 3, subTipo 2 and tipoNotif 1, addressed to
     * transaccion.idCliente. The closing tag gives tipo 4, subTipo 2 and tipoNotif 3 with an empty
     * idCliente. Any other tag sends an empty title and text with tipo 0, subTipo 0 and tipoNotif
     * 1.
     */
    public void mandarNotificacion(TransaccionMusico transaccion, String tag, FirebaseUser musico, IProductionListener callback, String tagF){
        Timestamp ahora = new Timestamp(new Date());

        String titulo = "";
        String descripcion = "";
        String idCliente = "";
        int subTipo = 0;
        int tipo = 0;
        int tipoNotif = 1;

        if(tag.equals("¡Artista En Camino!")){
            titulo = tag;
            subTipo = 2;
            tipo = 3;
            tipoNotif = 1;
            idCliente = transaccion.idCliente;
            descripcion = "* ya se encuentra en camino y muy pronto llegará a la dirección que indicaste.";
        }else if(tag.equals("El Artista Llegó ¡Hora del Show!")){
            titulo = tag;
            subTipo = 3;
            tipo = 3;
            tipoNotif = 1;
            idCliente = transaccion.idCliente;
            descripcion = "* ha llegado a la dirección indicada y está listo para comenzar el show.";
        }else if(tag.equals("¡Esperamos hayas Disfrutado!")){
            titulo = tag;
            subTipo = 2;
            tipo = 4;
            tipoNotif = 3;
            idCliente = "";
            descripcion = "El tiempo previsto para el show ha terminado, es hora de recoger tu equipo y partir. No olvides calificar al cliente para finalizar.";
        }


        Map<String, Object> datos = new HashMap<>();

        datos.put("urlFotoPerfil", transaccion.urlFotoMusico);
        datos.put("nombre", transaccion.nombreMusico);
        // fechaCreacion is sent as the text from Date.toString(), not as a Timestamp.
        datos.put("fechaCreacion", ahora.toDate().toString());
        datos.put("subTipo", subTipo);
        datos.put("tipo", tipo);
        datos.put("descripcion", descripcion);
        datos.put("tipoNotif", tipoNotif);
        datos.put("titulo", titulo);
        datos.put("idCliente", idCliente);

        datos.put("nombreEvento", "");
        // idMusico always comes from the FirebaseUser argument, so musico must not be null.
        datos.put("idMusico", musico.getUid());
        datos.put("idServicio", "");
        datos.put("mensaje", "");


        functions.mandarNotificacion(datos, callback, tagF);
    }

    /**
     * Fixed end-of-show message for the client. idCliente is filled and idMusico left empty, the
     * reverse of the closing case in mandarNotificacion, which fills idMusico instead.
     */
    public void mandarNotificacionFinshowCliente(TransaccionMusico transaccion, IProductionListener callback, String tag){
        Timestamp ahora = new Timestamp(new Date());

        Map<String, Object> datos = new HashMap<>();
        datos.put("idCliente", transaccion.idCliente);
        datos.put("idMusico", "");
        datos.put("urlFotoPerfil", transaccion.urlFotoMusico);
        datos.put("nombre", transaccion.nombreMusico);
        datos.put("fechaCreacion", ahora.toDate().toString());
        datos.put("tipoNotif", 1);
        datos.put("subTipo", 4);
        datos.put("tipo", 3);
        datos.put("titulo", "¡Esperamos hayas Disfrutado!");
        datos.put("descripcion", "El artista * ha finalizado su presentación y debe marcharse. No olvides calificar al artista y contarnos sobre la experiencia, tu opinión es muy importante para nosotros.");
        datos.put("nombreEvento", "");
        datos.put("idServicio", "");
        datos.put("mensaje", "");

        functions.mandarNotificacion(datos, callback, tag);
    }

    /**
     * Reads one postponement, found by the transaction id and then the aplazamientos id, and
     * parses it as Aplazamientos.
     */
    public void traerSolicitudAplazar(String idTransaccion, String idAplazamiento, IProductionListener callback, String tag) {
        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);
        child.put("aplazamientos", idAplazamiento);

        firebase.consultarDocumento(child, callback, tag, Aplazamientos.class);
    }

    /**
     * Updates the postponement named by modificarSoli.uidDocumento, so that field must be set.
     * Seven fields are sent, including razon, which aplazarShow does not send.
     */
    public void actualizarAplazarShow(String idTransaccion, Aplazamientos modificarSoli, IProductionListener callback, String tag){
        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);
        child.put("aplazamientos", modificarSoli.uidDocumento);

        Map<String, Object> datos = new LinkedHashMap<>();
        datos.put("tiempoHoras", modificarSoli.tiempoHoras);
        datos.put("tiempoMinutos", modificarSoli.tiempoMinutos);
        datos.put("canciones", modificarSoli.canciones);
        datos.put("estado", modificarSoli.estado);
        datos.put("precio", modificarSoli.precio);
        datos.put("tipoSolicitud", modificarSoli.tipoSolicitud);
        datos.put("razon", modificarSoli.razon);


        firebase.modificarValor(child, datos, callback, tag, Aplazamientos.class);
    }

    /**
     * The null aplazamientos id goes with agregarDocumentoAutoID, which leaves the new
     * postponement's id to that call. Only six fields are sent; razon is left out.
     */
    public void aplazarShow(String idTransaccion, Aplazamientos aplazamientos, IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTransaccion);
        child.put("aplazamientos", null);

        Map<String, Object> datos = new LinkedHashMap<>();
        datos.put("tiempoHoras", aplazamientos.tiempoHoras);
        datos.put("tiempoMinutos", aplazamientos.tiempoMinutos);
        datos.put("canciones", aplazamientos.canciones);
        datos.put("estado", aplazamientos.estado);
        datos.put("precio", aplazamientos.precio);
        datos.put("tipoSolicitud", aplazamientos.tipoSolicitud);

        firebase.agregarDocumentoAutoID(child, datos, callback, tag, Aplazamientos.class);
    }

    public void stopListener(){
        firebase.stopListener();
    }
}
