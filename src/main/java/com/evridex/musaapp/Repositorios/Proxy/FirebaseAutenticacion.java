/*
 * Signs users into Firebase Authentication with an email and password, a Facebook access token or
 * a Google ID token, and sends password-reset emails. Each public entry point first checks
 * connectivity and reports "NoInternet" without contacting Firebase. Successful sign-ins all end
 * in actualizarUsuario, which turns the current FirebaseUser into a client-role Usuario and passes
 * it to listener.exito with the caller's etiqueta. Failures go through fallaSincronica with a
 * fixed code for each method instead of the etiqueta. mAuth is reassigned from
 * FirebaseAuth.getInstance() on each call and read again inside the completion callbacks.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.evridex.musaapp.Base.BaseModel;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;
import com.evridex.musaapp.Utilidades.Constantes;

public class FirebaseAutenticacion extends BaseProxy {

    private FirebaseAuth mAuth;

    private String TAG = "FirebaseAutenticacion";
    private AppCompatActivity activity;
    private FirebaseFireStoreDB firebase;

    public FirebaseAutenticacion(AppCompatActivity activity){
        super(activity);
        this.activity = activity;
        firebase = new FirebaseFireStoreDB(activity);
    }

    public<T extends BaseModel> void iniciarSesionCorreo(T objeto, IProductionListener listener, String etiqueta){
        //Verificamos que tenga conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener,"NoInternet");
            return;
        }

        // The caller must pass a Usuario; any other BaseModel subtype throws ClassCastException
        // here.
        Usuario user = (Usuario) objeto;
        mAuth = FirebaseAuth.getInstance();
        mAuth.signInWithEmailAndPassword(user.correo, user.clave)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "signInWithEmail:onComplete:" + task.isSuccessful());
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "signInWithEmail:failed", task.getException());

                            // The exception text is compared exactly: a match gives
                            // "correoDesconocido", and any other failure, including a wrong
                            // password, gives "informacionPersonalIncorrecta".
                            if(task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                fallaSincronica(listener, "correoDesconocido");
                            }else {

                                fallaSincronica(listener,"informacionPersonalIncorrecta");

                            }
                        }else{
                            // After a successful sign-in, getCurrentUser returns the account that
                            // just signed in, which is what actualizarUsuario reads.
                            actualizarUsuario(mAuth.getCurrentUser(),listener,etiqueta);
                        }
                    }
                });
    }

    public void recuperarContrasenia(String correo, IProductionListener listener, String etiqueta){
        //Verificamos que tenga conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener,"NoInternet");
            return;
        }
        mAuth = FirebaseAuth.getInstance();
        mAuth.sendPasswordResetEmail(correo).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()){
                    // A sent reset email carries no data, so null is passed as the result.
                    exitoSincronico(listener,null,etiqueta);
                }else {
                    fallaSincronica(listener,"errorRecContra");
                }
            }
        });
    }

    public void iniciarSesionFacebook(LoginResult loginResult, IProductionListener listener, String etiqueta){
        //Verificamos que tenga conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener,"NoInternet");
            return;
        }

        mAuth = FirebaseAuth.getInstance();
        // Needs a non-null access token in loginResult; the Firebase credential is built only from
        // its token string.
        AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();

                            verificarCelular(user, listener, etiqueta);

                        } else {
                            //Se sale de la sesion de Facebook para poder iniciar sesion despues
                            LoginManager.getInstance().logOut();

                            fallaSincronica(listener,"errorFacebook");
                        }
                    }
                });
    }

    public void iniciarSesionGoogle(GoogleSignInAccount acct, IProductionListener listener, String etiqueta){
        //Verificamos que tenga conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener,"NoInternet");
            return;
        }
        mAuth = FirebaseAuth.getInstance();
        // Only the ID token is used, with the access token left null, so the GoogleSignInAccount
        // must come from sign-in options that requested an ID token.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(),null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            FirebaseUser user = mAuth.getCurrentUser();
                            verificarCelular(user, listener, etiqueta);

                        } else {
                            // Unlike the Facebook path, no provider sign-out happens on failure.
                            fallaSincronica(listener,"errorGoogle");
                        }
                    }
                });
    }

    /**
     * Calls actualizarUsuario directly, so Facebook and Google sign-ins produce the same Usuario
     * result as email sign-in.
     */
    public void verificarCelular(FirebaseUser user, IProductionListener listener, String etiqueta){
        actualizarUsuario(user,listener,etiqueta);
    }

    //Metodo para actualizar la informacion del usuario
    private void actualizarUsuario(FirebaseUser user, IProductionListener listener, String etiqueta) {
        com.evridex.musaapp.Modelos.Usuario datosUsuario = new Usuario();
        datosUsuario.nombre = user.getDisplayName();
        datosUsuario.uidDocumento = user.getUid();
        datosUsuario.correo = user.getEmail();
        // Accounts without a profile photo leave urlFotoPerfil unset rather than storing a null
        // string.
        if(user.getPhotoUrl() != null) {
            datosUsuario.urlFotoPerfil = user.getPhotoUrl().toString();
        }
        // The role is always the client role, whichever provider was used.
        datosUsuario.rol = Constantes.Roles.CLIENTE.getId();
        // The built Usuario goes straight to the listener; nothing in this method stores it.
        listener.exito(etiqueta, datosUsuario);
    }
}
