/*
 * Reads and writes the signed-in artist's shows through the Firestore proxy. Every method builds
 * an ordered path map that starts at artistas/<current user uid> and is optionally followed by
 * servicios and a document id. It passes that map, the listener and the caller tag to
 * FirebaseFireStoreDB. No method returns data, so results can only reach the caller through the
 * IProductionListener it supplies. All methods read FirebaseAuth's current user, so a user must be
 * signed in before any call.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.LinkedHashMap;
import java.util.Map;

public class RepoArtistShows {

    private static final String TAG = "RepoArtistShows";

    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB firebaseStorage;


    public RepoArtistShows(Context activity) {
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
    }

    /**
     * Lists the artist's servicios entries whose presencial field equals true. getArtistShowsV
     * runs the same query with false, so together they split the collection in two.
     */
    public void getArtistShowsP(IProductionListener listener,String TAG){
        // LinkedHashMap keeps insertion order, so the keys give the path segments in sequence:
        // artistas, then servicios.
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("artistas", FirebaseAuth.getInstance().getCurrentUser().getUid());
        // No document id is given under servicios here, unlike editArtistShow and eliminarShow,
        // which pass one.
        concatenacionUrl.put("servicios",null);

        firebase.consultarColeccionCampoEspecifico(concatenacionUrl,listener,TAG,ArtistaShows.class,"presencial",true);
    }


    public void getArtistShowsV(IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("artistas", FirebaseAuth.getInstance().getCurrentUser().getUid());
        concatenacionUrl.put("servicios",null);

        firebase.consultarColeccionCampoEspecifico(concatenacionUrl,listener,TAG,ArtistaShows.class,"presencial",false);
    }

    public void traerArtista(IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("artistas", FirebaseAuth.getInstance().getCurrentUser().getUid());
        firebase.consultarDocumento(concatenacionUrl,listener,TAG,Artista.class);
    }

    public void addNewArtistShow(ArtistaShows show,IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("artistas", FirebaseAuth.getInstance().getCurrentUser().getUid());
        concatenacionUrl.put("servicios",null);

        // Seven show fields are copied; uidDocumento is not written, so the stored data does not
        // hold its own id.
        Map<String,Object> variables = new LinkedHashMap<>();
        variables.put("nombre",show.getNombre());
        variables.put("descripcion",show.getDescripcion());
        variables.put("numeroCanciones",show.getNumeroCanciones());
        variables.put("tiempoHoras",show.getTiempoHoras());
        variables.put("tiempoMinutos",show.getTiempoMinutos());
        variables.put("valor",show.getValor());
        variables.put("presencial", show.getPresencial());

        // The auto-id variant is used, so the new show's id is not chosen by this code.
        firebase.agregarDocumentoAutoID(concatenacionUrl,variables,listener,TAG,ArtistaShows.class);

    }


    /**
     * Writes the same seven fields as addNewArtistShow to the existing document named by
     * show.uidDocumento, which must already be set.
     */
    public void editArtistShow(ArtistaShows show,IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("artistas", FirebaseAuth.getInstance().getCurrentUser().getUid());
        concatenacionUrl.put("servicios",show.uidDocumento);

        Map<String,Object> variables = new LinkedHashMap<>();
        variables.put("nombre",show.getNombre());
        variables.put("descripcion",show.getDescripcion());
        variables.put("numeroCanciones",show.getNumeroCanciones());
        variables.put("tiempoHoras",show.getTiempoHoras());
        variables.put("tiempoMinutos",show.getTiempoMinutos());
        variables.put("valor",show.getValor());
        variables.put("presencial", show.getPresencial());

        firebase.modificarValor(concatenacionUrl,variables,listener,TAG,ArtistaShows.class);

    }

    /**
     * Deletes the document artistas/<uid>/servicios/<uidDocumento> belonging to the signed-in
     * artist.
     */
    public void eliminarShow(String uidDocumento,IProductionListener listener, String TAG){
        Map<String,String> concatenacionUrl = new LinkedHashMap<>();
        concatenacionUrl.put("artistas", FirebaseAuth.getInstance().getCurrentUser().getUid());
        concatenacionUrl.put("servicios",uidDocumento);

        firebase.borrarDocumento(concatenacionUrl,listener,TAG,ArtistaShows.class);
    }

    public void stopListener(){
        firebase.stopListener();
    }



}
