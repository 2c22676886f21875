/*
 * Reads and edits a client's own profile data in Firestore: favourites, order and reservation
 * history, personal info, addresses and saved cards, all under usuarios/{uid}, plus the profile
 * photo. Each path is a LinkedHashMap from collection name to document id, with null where a whole
 * collection is read, and is passed with the caller's IProductionListener and path to the
 * FirebaseFireStoreDB proxy. A photo change takes two calls: cambiarFotoPerfil uploads the file
 * through FirebaseStorageDB, and cambiarFotoPerfilDB stores a URL on the user document. Account
 * updates are forwarded to FirebaseRegistro.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Modelos.HistorialPedidos;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseRegistro;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.LinkedHashMap;

public class RepoPerfilUsuario {
    private String TAG = "perfilUsuario";
    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB fbStorage;
    private FirebaseRegistro fbRegistro;


    /**
     * The Context must be an AppCompatActivity, because it is cast for FirebaseRegistro; any other
     * Context makes this constructor throw ClassCastException.
     */
    public RepoPerfilUsuario(Context activity) {
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
        fbStorage = new FirebaseStorageDB(activity);
        fbRegistro = new FirebaseRegistro((AppCompatActivity) activity);
    }

    public void cargarMusicosFavoritos(String uidCliente, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",uidCliente);
        rutas.put("favoritos",null);
        firebase.consultarColeccion(rutas,adaptador,path, Artista.class);
    }

    public void cargarPedidos(String uidCliente, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",uidCliente);
        rutas.put("historialPedidos",null);
        // Order history is sorted on fechaPago, with the same trailing 1 and 0 arguments that
        // cargarReservas uses.
        firebase.consultarColeccionConOrden(rutas,adaptador,path, HistorialPedidos.class, "fechaPago",1,0);
    }

    public void cargarReservas(String uidCliente, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",uidCliente);
        rutas.put("historialReservas",null);
        // Reservations reuse the HistorialPedidos model and the fechaPago ordering; only the
        // collection name differs from cargarPedidos.
        firebase.consultarColeccionConOrden(rutas,adaptador,path, HistorialPedidos.class, "fechaPago",1,0);
    }

    public void cargarInfoPersonal(String uidCliente, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",uidCliente);
        firebase.consultarDocumento(rutas,adaptador,path,Usuario.class);
    }
    /**
     * Reads the fixed document recursos/ciudades. RepoRegistro.listaCiudades reads the same
     * document but maps it to Ciudades instead of Recursos.
     */
    public void traerCiudades( IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("recursos","ciudades");
        firebase.consultarDocumento(rutas,adaptador,path,Recursos.class);
    }
    /**
     * Sends only nombre, correo and ciudad to modificarValor on usuarios/{uidCliente}; this writes
     * Firestore only, and actualizarUsFB is the separate route to FirebaseRegistro.
     */
    public void cambiarInfoPersonal(String uidCliente, String nombre, String correo, String ciudad, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",uidCliente);

        LinkedHashMap datos = new LinkedHashMap();
        datos.put("nombre",nombre);
        datos.put("correo",correo);
        datos.put("ciudad",ciudad);

        firebase.modificarValor(rutas,datos,adaptador,path,Usuario.class);
    }

    public void listaDirecciones(String idUsuario, IProductionListener adaptador, String path){

        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios", idUsuario);
        rutas.put("direcciones",null);

        firebase.consultarColeccion(rutas,adaptador,path,Direccion.class);
    }

    public void listaTarjetas(String idUsuario, IProductionListener adaptador, String path){

        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios", idUsuario);
        rutas.put("tarjetas",null);

        firebase.consultarColeccion(rutas,adaptador,path,MetodoPago.class);
    }

    /**
     * The address id is the last path value instead of null, so exactly one document is addressed
     * for deletion.
     */
    public void eliminarDireccion(String idUsuario,String idDireccion, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",idUsuario);
        rutas.put("direcciones",idDireccion);
        firebase.borrarDocumento(rutas,adaptador,path,Direccion.class);
    }

    public void EliminarTarjeta(String idUsuario, String idTarjeta, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",idUsuario);
        rutas.put("tarjetas",idTarjeta);
        firebase.borrarDocumento(rutas,adaptador,path,MetodoPago.class);
    }

    /**
     * Uploads the image to storage at usuarios/fotosPerfil/{idUsuario}. Unlike the Firestore
     * paths, the first key maps to a fixed folder name and the user id is the last key with a null
     * value. The user document is not changed here.
     */
    public void cambiarFotoPerfil(String idUsuario, Uri uri, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios","fotosPerfil");
        rutas.put(idUsuario,null);
        fbStorage.subirFoto(rutas,uri,adaptador,path);
    }

    /**
     * Stores uri.toString() as urlFotoPerfil on usuarios/{idUsuario}, so uri must be non-null. The
     * upload and this field write are separate calls, so the caller decides their order.
     */
    public void cambiarFotoPerfilDB(String idUsuario, Uri uri, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",idUsuario);

        LinkedHashMap datos = new LinkedHashMap();
        datos.put("urlFotoPerfil",uri.toString());

        firebase.modificarValor(rutas,datos,adaptador,path,Usuario.class);
    }

    /**
     * Passes the FirebaseUser and the updated Usuario straight to FirebaseRegistro together with
     * the listener and path.
     */
    public void actualizarUsFB(FirebaseUser fu, Usuario usuario, IProductionListener adaptador, String path){
        fbRegistro.actualizarUsuario(fu,usuario,adaptador,path);
    }
    /**
     * Deletes usuarios/{idUsuario}/favoritos/{idfav}. This is the document
     * RepoPerfilMusico.quitarFavoritos deletes when idfav is the musician id.
     */
    public void EliminarFavorito(String idUsuario, String idfav, IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("usuarios",idUsuario);
        rutas.put("favoritos",idfav);

        firebase.borrarDocumento(rutas,adaptador,path,MetodoPago.class);
    }
    public void stopListener(){
        firebase.stopListener();
    }
}
