/*
 * Loads an artist's order history and reservation history from Firestore. Both loaders build the
 * path artistas/<uidArtista>/<collection> and request HistorialShows entries ordered by fechaPago.
 * They pass identical ordering arguments and differ only in the collection name. Results go to the
 * given listener under the caller's tag.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.evridex.musaapp.Modelos.HistorialShows;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseRegistro;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.LinkedHashMap;

public class RepoArtistaHistorialShows {

    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB fbStorage;
    private FirebaseRegistro fbRegistro;

    public RepoArtistaHistorialShows(Context mActivity) {
        this.activity = mActivity;
        firebase = new FirebaseFireStoreDB(activity);
        fbStorage = new FirebaseStorageDB(activity);
        // The cast requires the Context passed in to be an AppCompatActivity; any other Context
        // throws ClassCastException here.
        fbRegistro = new FirebaseRegistro((AppCompatActivity) activity);
    }

    public void cargarPedidos(String uidArtista, IProductionListener listener,String TAG){
        LinkedHashMap<String, String> mapConcatenacionUrl = new LinkedHashMap<>();
        mapConcatenacionUrl.put("artistas", uidArtista);
        // No document id is given, so the query covers the historialPedidos collection;
        // cargarReservas does the same for historialReservas.
        mapConcatenacionUrl.put("historialPedidos", null);
        firebase.consultarColeccionConOrden(mapConcatenacionUrl,listener,TAG, HistorialShows.class, "fechaPago", 1,0);
    }

    public void cargarReservas(String uidArtista, IProductionListener listener,String TAG){
        LinkedHashMap<String, String> mapConcatenacionUrl = new LinkedHashMap<>();
        mapConcatenacionUrl.put("artistas", uidArtista);
        mapConcatenacionUrl.put("historialReservas", null);
        firebase.consultarColeccionConOrden(mapConcatenacionUrl,listener,TAG, HistorialShows.class, "fechaPago", 1,0);
    }

    public void stopListener(){
        firebase.stopListener();
    }
}
