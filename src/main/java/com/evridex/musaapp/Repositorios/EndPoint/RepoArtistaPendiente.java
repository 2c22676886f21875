/*
 * Drives the artist sign-up workflow: it registers a pending application, uploads the application
 * video, changes the user's role, checks approval and finally submits the artist's full data.
 * Firestore reads and writes use ordered path maps such as artistasPendientes/<uid> or
 * usuarios/<uid>. The video goes through the Storage proxy and the final data through a cloud
 * function, and each reports to the given IProductionListener under the caller's tag.
 * subirVideoArtista, pararVideoArtista, pausarCarga and estadoActivity all act on the one
 * FirebaseStorageDB held by this instance.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaPendiente;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoArtistaPendiente {
    /**
     * Each method's TAG parameter shadows this field, so the field is not the tag that methods
     * pass on.
     */
    private String TAG = "ArtistaPendiente";


    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB storage;
    private FirebaseCloudFunctions cloudFunctions;

    public RepoArtistaPendiente(Context activity) {
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
        storage = new FirebaseStorageDB(activity);
        cloudFunctions = new FirebaseCloudFunctions(activity);
    }

    public void registrarArtistaParaAprobacion(ArtistaPendiente artistaPendiente,  IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        // Stored as Date.toString() text in the device's default time zone, not as a timestamp.
        String date = new Date().toString();

        // The pending document's id is the artist's uid, so each uid has a single
        // pending-application path.
        concatenacionUrl.put("artistasPendientes",artistaPendiente.uid); //uid del artista

        Map<String, Object> variables = new LinkedHashMap<>();
        variables.put("nombres", artistaPendiente.nombreArtista);
        variables.put("telefono", artistaPendiente.telefonoArtista);
        variables.put("nombreArtistico", artistaPendiente.nombreArtisticoArtista);
        variables.put("tipoDocumento", artistaPendiente.tipoDocumentoArtista);
        variables.put("numeroDocumento", artistaPendiente.documentoArtista);
        variables.put("correoArtista", artistaPendiente.correoArtista);
        variables.put("uriVideo", artistaPendiente.uriVideo);
        // Every new application is written with calificado set to false.
        variables.put("calificado", false);
        variables.put("fecha", date);
        variables.put("canalYoutube", artistaPendiente.canalYoutube);

        firebase.agregarDocumento(concatenacionUrl,variables,listener,TAG,ArtistaPendiente.class);
    }

    /**
     * Sets only the rol field of usuarios/<uid>, using the id of the ARTISTA_PENDIENTE role.
     */
    public void cambiarRolAArtistaPendiente(String uid, IProductionListener listener, String TAG){
        Map<String, String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("usuarios", uid);

        Map<String, Object> variables = new LinkedHashMap<>();
        variables.put("rol", Constantes.Roles.ARTISTA_PENDIENTE.getId());

        firebase.modificarValor(concatenacionUrl,variables,listener,TAG,ArtistaPendiente.class);
    }

    public void subirVideoArtista(Uri uriVideo, String uid, IProductionListener listener, String TAG){
        Map<String, String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("musicos", "videos");
        // The path pairs give musicos/videos, then the uid as a further segment with no value.
        concatenacionUrl.put(uid, null );

        storage.subirVideo(concatenacionUrl, uriVideo, listener, TAG);
    }

    public void pararVideoArtista(){
        storage.pararVideo();
    }

    public void estadoActivity(String idActivity, IProductionListener listener, String TAG){
        storage.solucionActivity(idActivity, listener, TAG);
    }

    /**
     * The flag is passed unchanged to the storage proxy's pausarVideo.
     */
    public void pausarCarga(boolean verdaderoCaso){
        storage.pausarVideo(verdaderoCaso);
    }

    /**
     * Approval state is read from the user's document under usuarios, not from artistasPendientes.
     */
    public void consultarEstadoAprobacion(String uid, IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("usuarios", uid);

        firebase.consultarDocumento(concatenacionUrl,listener,TAG,Usuario.class);
    }


    /**
     * Needs a signed-in user; urlFotoPerfil is sent as null when the account has no profile
     * photo URL.
     */
    public void registrarDatosFinalesArtista(Artista artista, IProductionListener listener, String TAG){

        // The uid and the photo come from the auth account, not from the Artista argument.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        Map<String, Object> valores = new LinkedHashMap<>();
        valores.put("uid", firebaseUser.getUid());
        valores.put("solista", artista.solista);
        Uri urlFoto = firebaseUser.getPhotoUrl();
        valores.put("urlFotoPerfil", urlFoto != null ? urlFoto.toString() : null);
        valores.put("descripcion", artista.descripcion);
        valores.put("banco", artista.banco);
        valores.put("tipoCuenta", artista.tipoCuenta);
        valores.put("ciudadCuenta", artista.ciudadCuenta);
        valores.put("numeroCuenta", artista.numeroCuenta);
        valores.put("rut", artista.rut);
        // The Artista field ciudad is sent under the key ciudadResidencia.
        valores.put("ciudadResidencia", artista.ciudad);
        valores.put("direccionResidencia", artista.direccionResidencia);

        // This data goes to a cloud function rather than through the Firestore proxy that the
        // other writes use.
        cloudFunctions.agregarMusico(valores, listener, TAG);
    }


    /**
     * Reads recursos/ciudades as a Recursos object; traerBancos does the same for recursos/bancos.
     */
    public void traerCiudades(IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("recursos", "ciudades");

        firebase.consultarDocumento(concatenacionUrl,listener,TAG, Recursos.class);
    }

    public void traerBancos(IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("recursos", "bancos");

        firebase.consultarDocumento(concatenacionUrl,listener,TAG, Recursos.class);
    }

    public void stopListener(){
        firebase.stopListener();
    }
}
