/*
 * Loads promotions and the artists listed in each, and adds an artist to a promotion, through the
 * FirebaseFireStoreDB proxy. promociones reads the top-level collection. Five fixed methods each
 * read promociones/promocion_N/artistas, for N from 0 to 4, as MusicoLista items. aplicar writes
 * an artist summary into one promotion's artistas subcollection.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class RepoPromociones {
    private String TAG="Promociones";
    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB firebaseStorage;

    public RepoPromociones(Context activity) {
        this.activity=activity;
        firebase=new FirebaseFireStoreDB(activity);
    }

    public void promociones(IProductionListener adaptador, String path){
        TreeMap rutas = new TreeMap();
        rutas.put("promociones",null);
        firebase.consultarColeccion(rutas,adaptador,path,Promocion.class);
    }

    /**
     * The five artistas methods differ only in the promotion document id, promocion_0 through
     * promocion_4. LinkedHashMap keeps "promociones" ahead of "artistas"; a TreeMap would sort
     * "artistas" first and invert the path.
     */
    public void artistasCero(IProductionListener adaptador, String path){
        Map rutas = new LinkedHashMap();
        rutas.put("promociones","promocion_0");
        rutas.put("artistas",null);
        firebase.consultarColeccion(rutas,adaptador,path, MusicoLista.class);
    }

    public void artistasUno(IProductionListener adaptador, String path){
        Map rutas = new LinkedHashMap();
        rutas.put("promociones","promocion_1");
        rutas.put("artistas",null);
        firebase.consultarColeccion(rutas,adaptador,path, MusicoLista.class);
    }

    public void artistasDos(IProductionListener adaptador, String path){
        Map rutas = new LinkedHashMap();
        rutas.put("promociones","promocion_2");
        rutas.put("artistas",null);
        firebase.consultarColeccion(rutas,adaptador,path, MusicoLista.class);
    }

    public void artistasTres(IProductionListener adaptador, String path){
        Map rutas = new LinkedHashMap();
        rutas.put("promociones","promocion_3");
        rutas.put("artistas",null);
        firebase.consultarColeccion(rutas,adaptador,path, MusicoLista.class);
    }

    public void artistasCuatro(IProductionListener adaptador, String path){
        Map rutas = new LinkedHashMap();
        rutas.put("promociones","promocion_4");
        rutas.put("artistas",null);
        firebase.consultarColeccion(rutas,adaptador,path, MusicoLista.class);
    }

    /**
     * Reads the full artistas/{id} document as an Artista, as opposed to the summary MusicoLista
     * entries listed per promotion.
     */
    public void traerInfoArtista(String id, IProductionListener adaptador, String path){
        Map rutas = new LinkedHashMap();
        rutas.put("artistas", id);
        firebase.consultarDocumento(rutas,adaptador,path, Artista.class);
    }


    /**
     * Writes promociones/{idPromocion}/artistas/{id} with the rating, photo URL and stage name.
     * The artist id is the document id, so applying twice to the same promotion addresses one
     * document. urlFotoPort is stored under the key urlFotoPerfil, the name the favourite
     * summaries also use.
     */
    public void aplicar(String id, double calificacion, String nombreArtistico, String urlFotoPort,String idPromocion, IProductionListener adaptador, String path){
        Map rutas = new LinkedHashMap();
        rutas.put("promociones", idPromocion);
        rutas.put("artistas", id);

        Map datos = new LinkedHashMap();
        datos.put("calificacion", calificacion);
        datos.put("urlFotoPerfil", urlFotoPort);
        datos.put("nombreArtistico", nombreArtistico);

        firebase.agregarDocumento(rutas,datos,adaptador,path, Artista.class);
    }

    /**
     * Delegates to the Firestore proxy, the only proxy this repository creates.
     */
    public void stopListener(){
        firebase.stopListener();
    }
}
