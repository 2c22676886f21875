/*
 * Reads and adds a user's saved postal and email addresses, kept in the direcciones and correos
 * subcollections of usuarios/idUsuario. Reads go through consultarColeccion and writes through
 * agregarDocumentoAutoID. Every save therefore creates a new document with a generated id rather
 * than changing an existing one.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RepoDirecciones {

    private String TAG = "Direcciones";
    private Context activity;
    private FirebaseFireStoreDB firebase;

    public RepoDirecciones(Context activity){
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
    }

    public void listaDirecciones(String idUsuario,IProductionListener iProductionListener, String tag){

        Map<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("usuarios",idUsuario);
        urlFirestore.put("direcciones",null);

        firebase.consultarColeccion(urlFirestore,iProductionListener,tag,Direccion.class);
    }

    public void listaCorreos(String idUsuario,IProductionListener iProductionListener, String tag){

        Map<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("usuarios",idUsuario);
        urlFirestore.put("correos",null);

        firebase.consultarColeccion(urlFirestore,iProductionListener,tag,Correo.class);
    }

    /**
     * Copies the Direccion fields into a TreeMap, so the keys are sorted. The model object itself,
     * not its class, is passed as the last argument.
     */
    public void guardarDireccion(String idUsuario, Direccion direccion, IProductionListener iProductionListener, String tag){

        Map<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("usuarios",idUsuario);
        urlFirestore.put("direcciones",null);

        Map<String, Object> perfil = new TreeMap<>();

        perfil.put("direccion",direccion.direccion);
        perfil.put("infoVivienda",direccion.infoVivienda);
        perfil.put("nombreEdificio",direccion.nombreEdificio);
        perfil.put("latitud",direccion.latitud);
        perfil.put("longitud",direccion.longitud);
        // barrio is left out entirely when null, while the other fields are put even if null, so a
        // saved address may lack the barrio field.
        if(direccion.barrio!=null)
            perfil.put("barrio",direccion.barrio);

        firebase.agregarDocumentoAutoID(urlFirestore, perfil , iProductionListener, tag, direccion);
    }

    /**
     * Only correo and nombreCorreo are taken from the Correo object. As with addresses, the object
     * itself is passed as the last argument.
     */
    public void guardarCorreo(String idUsuario, Correo correo, IProductionListener iProductionListener, String tag){

        Map<String,String> urlFirestore = new LinkedHashMap<>();
        urlFirestore.put("usuarios",idUsuario);
        urlFirestore.put("correos",null);

        Map<String, Object> perfil = new TreeMap<>();

        perfil.put("correo",correo.correo);
        perfil.put("nombreCorreo",correo.nombreCorreo);

        firebase.agregarDocumentoAutoID(urlFirestore, perfil , iProductionListener, tag, correo);
    }

    public void stopListener(){

        firebase.stopListener();
    }

}
