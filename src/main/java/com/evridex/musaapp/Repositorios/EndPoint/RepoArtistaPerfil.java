/*
 * Wraps the Firestore and Storage proxies with one call per artist-profile action. It reads the
 * artist document and the recursos lookup lists, and overwrites profile, payment, video, genre,
 * instrument and social-network fields. It also adds, edits, deletes or queries documents in the
 * canciones and integrantes subcollections under the artist's document. Each method builds an
 * ordered map of path pairs, adds a field map when it writes, and hands both to a proxy with the
 * caller's listener and TAG, so every result comes back through IProductionListener and none as a
 * return value. Photo changes are two separate calls that this class doesn't chain: an upload
 * through FirebaseStorageDB, then a Firestore update that stores the Uri as text.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Modelos.Integrante;
import com.evridex.musaapp.Modelos.Integrantes;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseRegistro;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoArtistaPerfil {

    private Context context;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB firebaseStorage;
    private FirebaseRegistro firebaseRegistro;
    private FirebaseCloudFunctions firebaseCloudFunctions;
    /**
     * Every method takes its own TAG parameter, which shadows this field inside that method.
     */
    private static final String TAG = "RepoArtistaPerfil";

    /**
     * The context must be an AppCompatActivity, because the cast for FirebaseRegistro throws
     * ClassCastException for any other context; the proxies are built once per repository and
     * shared by all its calls.
     */
    public RepoArtistaPerfil(Context context) {
        this.context = context;
        firebase = new FirebaseFireStoreDB(context);
        firebaseStorage = new FirebaseStorageDB(context);
        firebaseRegistro = new FirebaseRegistro((AppCompatActivity) context);
        firebaseCloudFunctions = new FirebaseCloudFunctions(context);
    }

    public void getArtistData(String uid, IProductionListener listener, String TAG){
        // LinkedHashMap keeps insertion order, so the proxy receives the path pairs in the order
        // they are put; here a single pair addresses the artist's own document.
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        firebase.consultarDocumento(donde,listener,TAG,Artista.class);
    }

    public void getListGenre(IProductionListener listener, String TAG){
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        // The lookup lists are single documents in recursos (generos here, instrumentos, ciudades
        // and bancos below), each read as Recursos.
        donde.put("recursos","generos");
        firebase.consultarDocumento(donde,listener,TAG,Recursos.class);
    }

    public void getListInstruments(IProductionListener listener, String TAG){
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("recursos","instrumentos");
        firebase.consultarDocumento(donde,listener,TAG,Recursos.class);
    }

    /*
    CANCIONES
     */
    public void traerCanciones(String uid, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        // The null value leaves the path open at the canciones subcollection, so the query runs
        // over the artist's songs ordered by the cancion field; the two numeric arguments are
        // passed through unchanged.
        donde.put("canciones",null);
        firebase.consultarColeccionConOrden(donde,listener,TAG,ArtistaCancion.class,"cancion", 2,0);
    }

    /*
    DATOS
     */
    public void cambiarInfoPersonal(String uid, String nombre, String email, String telefono, String descripcion, String ciudad, IProductionListener listener,
                                    String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        // Arguments are stored under the document's field names (nombre as nombreArtistico, email
        // as correoArtista, telefono as celular, ciudad as ciudadServicio); a null argument goes
        // into the map as a null value.
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("nombreArtistico",nombre);
        datosV.put("correoArtista",email);
        datosV.put("celular",telefono);
        datosV.put("descripcion",descripcion);
        datosV.put("ciudadServicio",ciudad);
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    public void cambiarInfoPago(String uid, String banco, String tipo, String ciudad, String cuenta, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // This ciudad goes to ciudadCuenta, a separate field from the ciudadServicio that
        // cambiarInfoPersonal writes.
        datosV.put("ciudadCuenta",ciudad);
        datosV.put("tipoCuenta",tipo);
        datosV.put("numeroCuenta",cuenta);
        datosV.put("banco",banco);
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    /*
    VIDEOS
     */
    public void eliminarVideo(String uid, ArrayList<String> yutubers, IProductionListener listener,String TAG) {
        // This mutates the caller's list before sending it. An empty list is sent
        // as is. remove(Object) drops the first entry equal to the last
        // element, so with duplicate URLs an earlier copy goes. For example, [a, b, a] becomes [b,
        // a].
        if (!yutubers.isEmpty()) yutubers.remove(yutubers.get(yutubers.size() - 1));
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // The whole trimmed list is sent as the new videos value, not just the entry that was
        // removed.
        datosV.put("videos",yutubers);
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    public void agregarVideo(String uid, ArrayList<String> URL, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // Nothing is appended here: URL is sent as the whole videos value, so it has to hold the
        // existing videos as well as the new one.
        datosV.put("videos",URL);
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    /*
    PERFIL
     */
    public void agregarEstilo(String uid, ArrayList<String> estilo, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // As with videos, estilo is sent as the complete generos list, so adding one genre means
        // passing the old entries plus the new one.
        datosV.put("generos",estilo);
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    public void agregarInstrumento(String uid, ArrayList<String> instrumento, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // Same full-list rule as agregarEstilo, applied to the instrumentos field.
        datosV.put("instrumentos",instrumento);
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    /*
    CANCIONES
     */

    public void agregarCancion(String uid, ArtistaCancion aCancion, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        donde.put("canciones",null);
        // Only cancion and autor are copied from the model; uidDocumento is not written, and the
        // new document gets its id from agregarDocumentoAutoID.
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("cancion",aCancion.cancion);
        datosV.put("autor",aCancion.autor);
        firebase.agregarDocumentoAutoID(donde,datosV,listener,TAG,ArtistaCancion.class);
    }

    public void eliminarCancion(String uid, ArtistaCancion cancion, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        // Deletion targets the song document whose id is cancion.uidDocumento.
        donde.put("canciones",cancion.uidDocumento);
        Map<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("cancion",cancion.cancion);
        datosV.put("autor",cancion.autor);
        firebase.borrarDocumento(donde,listener,TAG,ArtistaCancion.class);
    }

    public void editarCancion(String uid, ArtistaCancion aCancion, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        // Editing addresses the song by aCancion.uidDocumento and sends only the cancion and autor
        // fields.
        donde.put("canciones",aCancion.uidDocumento);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("cancion",aCancion.cancion);
        datosV.put("autor",aCancion.autor);
        firebase.modificarValor(donde,datosV,listener,TAG,ArtistaCancion.class);
    }


    /*
    IMAGEN DE PERFIL
     */
    public void cambiarFotoPerfil(String nombreFoto, Uri urlImagen, IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<String,String>();
        // The path starts with musicos then fotosPerfil, and nombreFoto carries a null value here.
        donde.put("musicos", "fotosPerfil");
        donde.put(nombreFoto,null);
        firebaseStorage.subirFoto(donde,urlImagen,listener,TAG);
    }

    public void cambiarFotoIntegrate(String nombreFoto, Uri urlImagen,String nombreCarpeta, IProductionListener listener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<String,String>();
        donde.put("musicos", "fotosPerfil");
        // Unlike cambiarFotoPerfil, the second pair carries nombreCarpeta instead of null, so
        // member photos get a path that profile photos lack.
        donde.put(nombreFoto,nombreCarpeta);
        firebaseStorage.subirFoto(donde,urlImagen,listener,TAG);
    }

    public void cambiarFotoPerfilDB(String uid, Uri uri, IProductionListener listener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // The Uri is stored as its string form; uri.toString() throws NullPointerException when
        // uri is null.
        datosV.put("urlFotoPerfil",uri.toString());
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    public void actualizarUsFB(FirebaseUser currentUser, Artista mUsuario,IProductionListener iRegistroFB, String TAG) {
        // Only this method uses FirebaseRegistro; the caller's listener and TAG are passed
        // straight through.
        firebaseRegistro.actualizarUsuario(currentUser,mUsuario,iRegistroFB,TAG);
    }

    public void agregarRedes(String uid, Map<String, String> mRedes,String facebook,String youtube,String instagram,IProductionListener iListener,String TAG) {
        // These puts change the caller's map: the three networks are overwritten, any other keys
        // already in mRedes stay and are sent too, and null arguments become null values.
        mRedes.put("facebook",facebook);
        mRedes.put("youtube",youtube);
        mRedes.put("instagram",instagram);
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("redesSociales",mRedes);
        firebase.modificarValor(donde,datosV,iListener,TAG,Artista.class);
    }

    /*
    INTEGRANTES
     */

    public void agregarIntegrantes(String uid,String nombre,String instrumento, String urlFotoPerfil,String carpeta,IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        donde.put("integrantes",null);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("urlFotoPerfil",urlFotoPerfil);
        datosV.put("nombre",nombre);
        datosV.put("especialidad",instrumento);
        // buscarFoto finds members by matching this idFoto value, so the same carpeta string is
        // needed there to find the member again.
        datosV.put("idFoto",carpeta);
        firebase.agregarDocumentoAutoID(donde,datosV,listener,TAG,Integrantes.class);
    }

    public void editarIntegrante(String uid,String nombre, String instrumento, String urlFotoPerfil,String carpeta,String uidDocumento,IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        donde.put("integrantes",uidDocumento);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // Only nombre and especialidad are sent; the member's urlFotoPerfil is written by
        // cambiarFotoIntegrateDB instead.
        datosV.put("nombre",nombre);
        datosV.put("especialidad",instrumento);
        firebase.modificarValor(donde,datosV,listener,TAG,Artista.class);
    }

    public void eliminarIntegrante(String uid, String uidDocumento,IProductionListener iListener, String tag) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        donde.put("integrantes",uidDocumento);
        // Only the member document is deleted; this class makes no Storage call here, so an
        // uploaded photo stays where it is.
        firebase.borrarDocumento(donde,iListener,tag,Integrantes.class);
    }

    public void buscarFoto(String uid,String nombreFoto,IProductionListener listener, String tag) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        donde.put("integrantes",null);
        // Queries the artist's integrantes subcollection for documents whose idFoto equals
        // nombreFoto, the value agregarIntegrantes stored from carpeta; a match supplies the
        // uidDocumento that cambiarFotoIntegrateDB needs.
        firebase.consultarColeccionCampoEspecifico(donde,listener,tag,Integrantes.class,"idFoto",nombreFoto);
    }

    public void cambiarFotoIntegrateDB(String uid, Uri uri, String uidDocumento,String nombreFoto,IProductionListener listener, String tag) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        donde.put("integrantes",uidDocumento);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // Writes only urlFotoPerfil on the member document named by uidDocumento; a null uri
        // throws NullPointerException at toString().
        datosV.put("urlFotoPerfil",uri.toString());
        firebase.modificarValor(donde,datosV,listener,tag,Artista.class);
    }

    public void consultarIntegrantes(String uid,IProductionListener listener, String tag) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uid);
        donde.put("integrantes",null);
        // Reads the whole integrantes subcollection with no filter, mapped to Integrante.
        firebase.consultarColeccion(donde,listener,tag,Integrante.class);
    }

    /*
    RECURSOS
     */

    public void consultarCiudades(IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde2 = new LinkedHashMap<>();
        donde2.put("recursos","ciudades");
        firebase.consultarDocumento(donde2,listener,TAG,Recursos.class);
    }

    public void consultarBancos(IProductionListener listener,String TAG) {
        LinkedHashMap<String,String> donde2 = new LinkedHashMap<>();
        donde2.put("recursos","bancos");
        firebase.consultarDocumento(donde2,listener,TAG,Recursos.class);
    }

    //LISTENERS
    public void stopListener(){
        // Only the Firestore proxy is told to stop; the Storage, registration and Cloud Functions
        // proxies get no call.
        firebase.stopListener();
    }
}
