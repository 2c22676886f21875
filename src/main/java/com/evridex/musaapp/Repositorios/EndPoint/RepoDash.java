/*
 * Supplies the dashboard with artist lists, promotions, the user document and the messaging token.
 * Each call is routed to a Firestore, Storage, cloud function or messaging proxy and answered
 * through the listener and tag it receives. Firestore paths are insertion-ordered maps in which
 * null marks a collection, while the Storage request is keyed through a plain HashMap.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;
import android.util.Log;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;
import com.evridex.musaapp.Repositorios.Proxy.MyFirebaseMessagingService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RepoDash {

    private String TAG = "Dash";
    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;
    private MyFirebaseMessagingService messages;
    private FirebaseStorageDB firebaseStorage;

    /**
     * MyFirebaseMessagingService is created with new here rather than from the Context, and it
     * serves only crearToken.
     */
    public RepoDash(Context activity){
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
        functions = new FirebaseCloudFunctions(activity);
        firebaseStorage = new FirebaseStorageDB(activity);
        messages = new MyFirebaseMessagingService();

    }

    /**
     * Queries the artistas collection by matching totalShows against 1 through consultaCampoValor.
     */
    public void artistasDestacados(String campo, IProductionListener iProductionListener, String tag){

        Map<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("artistas",null);

        firebase.consultaCampoValor(urlFirestore,iProductionListener,tag,Artista.class,"totalShows", 1);
    }

    /**
     * Reads artistas ordered by totalShows, through the same ordered-query proxy call that
     * RepoChat uses for messages.
     */
    public void artistasMasPedidos(String campo, IProductionListener iProductionListener, String tag){

        Map<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("artistas",null);

        firebase.consultarColeccionConOrden(urlFirestore,iProductionListener,tag,Artista.class,"totalShows",1, 10);
    }

    public void urlsPromociones(IProductionListener iProductionListener, String tag){

        Map<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("promociones",null);

        firebase.consultarColeccion(urlFirestore,iProductionListener,tag,Promocion.class);
    }

    public void crearToken(IProductionListener iProductionListener, String tag){

        messages.crearToken(iProductionListener,tag);
    }

    /**
     * crearToken reports a token through the listener. This method writes whichever token it is
     * handed into the token field of usuarios/idUsuario.
     */
    public void guardarToken(String token,String idUsuario,IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("usuarios",idUsuario);

        Map<String, Object> perfil = new TreeMap<>();

        perfil.put("token",token);

        firebase.modificarValor(urlFirestore, perfil , iProductionListener, tag, Usuario.class);
    }

    /**
     * Unlike the Firestore paths, this is a HashMap, so its two entries have no defined order. The
     * file name is a key with a null value, and aplicacion maps to promociones. The map is also
     * logged at error level before the request.
     */
    public void urlPromocionesStorage(IProductionListener iProductionListener, String tag, String nombre){

        Map<String,String> urlStorage = new HashMap<>();
        urlStorage.put(nombre,null);
        urlStorage.put("aplicacion","promociones");

        Log.e("urlsPromociones", urlStorage.toString());

        firebaseStorage.urlDescarga(urlStorage,iProductionListener,tag);

    }

    public void informacionUsuario(String idUsuario,IProductionListener iProductionListener, String tag){

        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("usuarios",idUsuario);

        firebase.consultarDocumento(urlFirestore,iProductionListener,tag,Usuario.class);
    }

    /**
     * Writes a boolean enLinea to the user document, while RepoChat.enLinea writes a String to the
     * same field.
     */
    public void enLinea(String idUsuario, boolean enLinea, IProductionListener iProductionListener, String tag){
        LinkedHashMap<String,String> urlFirestore = new LinkedHashMap<>();
        LinkedHashMap<String, Object> valor =  new LinkedHashMap<>();

        urlFirestore.put("usuarios", idUsuario);
        valor.put("enLinea",enLinea);

        firebase.modificarValor(urlFirestore, valor , iProductionListener, tag, Usuario.class);

    }

    public void stopListener(){

        firebase.stopListener();
    }
}
