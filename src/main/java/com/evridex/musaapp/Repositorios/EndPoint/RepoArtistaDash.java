/*
 * Fetches an artist's dashboard document and manages that artist's messaging token.
 * getArtistDataDash reads artistas/<uid> as ArtistaDash. crearToken asks the messaging service for
 * a token, and guardarToken writes a token into the token field of artistas/<uid>. All results go
 * to the given IProductionListener under the caller's tag.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaDash;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;
import com.evridex.musaapp.Repositorios.Proxy.MyFirebaseMessagingService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RepoArtistaDash {

    private static final String TAG = "RepoArtistaPerfil";

    private Context context;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB firebaseStorage;
    private MyFirebaseMessagingService messages;

    public RepoArtistaDash(Context context) {
        this.context = context;
        firebase = new FirebaseFireStoreDB(context);
        firebaseStorage = new FirebaseStorageDB(context);
        messages = new MyFirebaseMessagingService();
    }

    public void getArtistDataDash(String uid,IProductionListener listener, String TAG){
        LinkedHashMap<String, String> mapConcatenacionUrl = new LinkedHashMap<>();
        mapConcatenacionUrl.put("artistas",uid);  //uid del artista
        firebase.consultarDocumento(mapConcatenacionUrl,listener,TAG, ArtistaDash.class);

    }
    public void stopListener(){
        firebase.stopListener();
    }

    /**
     * The token is delivered only through the listener, because this method returns nothing.
     */
    public void crearToken(IProductionListener listener, String TAG){
        messages.crearToken(listener,TAG);
    }

    public void guardarToken(String nuevoToken, String uid, IProductionListener listener, String TAG){
        LinkedHashMap<String, String> concatenarUrl = new LinkedHashMap<>();
        concatenarUrl.put("artistas", uid);
        // A TreeMap orders its keys alphabetically; with the single token key, that ordering has
        // no effect.
        Map<String, Object> valores = new TreeMap<>();
        valores.put("token", nuevoToken);
        // Only the token field is sent, with Artista as the target type.
        firebase.modificarValor(concatenarUrl, valores, listener, TAG, Artista.class);
    }


}
