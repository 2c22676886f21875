/*
 * Turns profile screen requests into repository calls keyed by the signed-in user's FirebaseAuth
 * id, passing itself as the callback together with a string tag that names the operation. The
 * repository answers through exito, falla or actualizacion with that tag, and the switches here
 * route results to the listener the presenter supplied. A successful photo upload starts two more
 * repository calls, one saving the Uri to the database and one updating the Firebase user, before
 * the listener is asked to show the photo.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.Implementacion;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilUsuario;

import java.util.ArrayList;

public class PerfilUsuarioBL implements IPerfilUsuarioBL {

    ArrayList<Usuario>listDatos;
    /**
     * Created in the constructor; every operation here and stopListener goes through this one
     * instance.
     */
    private RepoPerfilUsuario repositorio;
    Context context;
    private IPerfilUsuarioListener listener;


    public PerfilUsuarioBL(Context context, IPerfilUsuarioListener listener){
        this.context = context;
        this.listener = listener;
        repositorio = new RepoPerfilUsuario(context);
    }

    @Override
    public void EliminarDeFavoritos(String id) {
        // getUid is null when nobody is signed in; the value is handed to the repository as it is.
        String idUSer = FirebaseAuth.getInstance().getUid();
        repositorio.EliminarFavorito(idUSer,id,this,"eliminarMusicosFavoritos");
    }

    @Override
    public void eliminarDireccion(String id) {
        String idUSer = FirebaseAuth.getInstance().getUid();

        // The tag passed here is the string the repository echoes back in its callback.
        repositorio.eliminarDireccion(idUSer,id,this,"consultarDirecciones");
    }

    @Override
    public void eliminarTarjeta(String id) {
        String idUSer = FirebaseAuth.getInstance().getUid();

        repositorio.EliminarTarjeta(idUSer,id,this,"eliminarTarjeta");
    }

    @Override
    public void cambiarFoto(Uri uri) {
        String idUSer = FirebaseAuth.getInstance().getUid();

        // Upload step; its success comes back in exito under "cambiarFoto" with a Uri as data.
        repositorio.cambiarFotoPerfil(idUSer,uri,this,"cambiarFoto");
    }


    /**
     * Not part of the interface; exito calls it after the upload so the user's database record
     * gets the new photo Uri.
     */
    public void cambiarFotoDB(Uri uri) {
        String idUSer = FirebaseAuth.getInstance().getUid();

        repositorio.cambiarFotoPerfilDB(idUSer,uri,this,"cambiarFotoDB");
    }

    /**
     * Builds a Usuario carrying only the photo URL and hands it to the repository with the current
     * FirebaseUser, which is null when signed out; it reuses the "cambiarFotoDB" tag.
     */
    public void actualizarUsFirebase(Uri uri){

        FirebaseUser usProgra = FirebaseAuth.getInstance().getCurrentUser();
        Usuario usuario = new Usuario();
        usuario.urlFotoPerfil= uri.toString();

        repositorio.actualizarUsFB(usProgra,usuario,this,"cambiarFotoDB");
    }

    @Override
    public void actualizacion(String tipo, Object data) {

    }

    @Override
    public void exito(String tipo, Object data) {
        // Only "cambiarFoto" is handled; any other tag passes through with no effect.
        switch (tipo){
            case "cambiarFoto":
                // data is cast to Uri, so another payload type under this tag throws
                // ClassCastException.
                Uri uri  = (Uri) data;
                cambiarFotoDB(uri);
                actualizarUsFirebase(uri);
                // The view is told after both save calls have been issued, not after they report
                // back.
                listener.verFoto(uri);

                break;
        }

    }

    @Override
    public void falla(String tipo) {
        switch (tipo){
            // Only "NoInternet" reaches the listener; other failure tags are dropped.
            case "NoInternet":
                listener.errorInternet();
                break;
        }

    }

    @Override
    public void stopListener() {
        // Ends the repository's listeners; the owning screen calls this when it goes away.
        repositorio.stopListener();
    }
}
