/*
 * Collects sign-in operations. Email, Facebook and Google login and password recovery pass their
 * arguments unchanged to FirebaseAutenticacion. The role lookup and the email search query the
 * usuarios collection through FirebaseFireStoreDB. All results come back through the
 * IProductionListener under the caller's tag.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseAutenticacion;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.LinkedHashMap;
import java.util.Map;

public class RepoLogin {

    private Context context;
    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB firebaseStorage;
    private FirebaseAutenticacion autenticacion;


    /**
     * context must be an AppCompatActivity, because FirebaseAutenticacion receives it cast to that
     * type.
     */
    public RepoLogin(Context context){
        this.context = context;
        autenticacion = new FirebaseAutenticacion((AppCompatActivity) context);
        firebase = new FirebaseFireStoreDB(context);
    }

    public void iniciarSesionCorreo(Usuario usuarioLogin, IProductionListener callback, String tag) {
        autenticacion.iniciarSesionCorreo(usuarioLogin, callback, tag);
    }

    public void iniciarSesionFacebook(LoginResult loginResult, IProductionListener callback, String tag) {
        autenticacion.iniciarSesionFacebook(loginResult, callback, tag);
    }

    public void iniciarSesionGoogle(GoogleSignInAccount cuenta, IProductionListener callback, String tag) {
        autenticacion.iniciarSesionGoogle(cuenta, callback, tag);
    }

    public void recuperarContrasenia(String correo, IProductionListener callback, String tag){
        autenticacion.recuperarContrasenia(correo, callback, tag);
    }

    /**
     * Needs a signed-in user. The current user's uid selects the usuarios document, which is read
     * as Usuario; with no user, getCurrentUser returns null and this line throws.
     */
    public void getUserRole(IProductionListener callback, String tag) {

        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", FirebaseAuth.getInstance().getCurrentUser().getUid());
        firebase.consultarDocumento(child, callback, tag, Usuario.class);
    }

    /**
     * The null document id makes this a query over the whole usuarios collection, matching
     * documents whose correo field equals the given address.
     */
    public void buscarCorreo(String correo, IProductionListener callback, String tag) {
        Map<String,String> child = new LinkedHashMap<>();
        child.put("usuarios", null);
        firebase.consultarColeccionCampoEspecifico(child, callback, tag, Usuario.class, "correo", correo);
    }

    public void stopListener(){
        firebase.stopListener();
    }

}
