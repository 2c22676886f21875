/*
 * Supplies the map with positions and a route. One method reads every document in a transaction's
 * coordenadas entry. The other sends the musician's origin and the client's destination to the
 * pedirDirecciones cloud function.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.evridex.musaapp.Modelos.Coordenadas;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoMapa {

    private Context activity;
    private String TAG = "Pedir";
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;

    public RepoMapa(Context context){
        activity = context;
        firebase = new FirebaseFireStoreDB(context);
        functions = new FirebaseCloudFunctions(context);
    }

    /**
     * The null value in the path asks consultarColeccion for the whole coordenadas collection,
     * which is where RepoEstadoShowMusico writes posicionSalida and coordenadasMusico.
     */
    public void darCoordenadasTransaccion(String idTR, IProductionListener callback, String etiqueta) {
        Map<String,String> child = new LinkedHashMap<>();
        child.put("transaccionesPedidos", idTR);
        child.put("coordenadas", null);

        firebase.consultarColeccion(child, callback, etiqueta, Coordenadas.class);
    }

    public void crearPolyline(LatLng destinoCliente, LatLng originMusico, IProductionListener callback, String tag) {
        Map<String, Object> datos = new HashMap<>();

        // If either point is null, no request is made and the callback is never called, so a
        // caller waiting on it gets no reply.
        if(destinoCliente != null && originMusico != null){

            datos.put("musicoLatitud", originMusico.latitude);
            datos.put("musicoLongitud", originMusico.longitude);
            datos.put("clienteLatitud", destinoCliente.latitude);
            datos.put("clienteLongitud", destinoCliente.longitude);

            functions.pedirDirecciones(datos, callback, tag);
        }
    }

    public void stopListener(){
        firebase.stopListener();
    }
}
