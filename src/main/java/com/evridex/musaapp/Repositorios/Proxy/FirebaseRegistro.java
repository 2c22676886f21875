/*
 * Registers users through Firebase Authentication by email and password, Facebook or Google, then
 * writes a profile document for them to Firestore. verificarCelular starts SMS phone verification
 * and hands back either a ready credential or a verification id under the event "codigoSMS". That
 * id and the user-entered code are later passed in as idCelular and the verification string. Every
 * registration path ends in agregarCelularUsuario, which links the phone and writes the document,
 * or, when idCelular is "server", in agregarCelularUsuarioSinCelular, which takes the phone number
 * from text. Outcomes reach the caller through IProductionListener exito/falla, tagged with the
 * caller's event name or a fixed error key.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class FirebaseRegistro extends BaseProxy {

    /**
     * Lifecycle owner for the phone-verification and email-signup callbacks, and the context
     * handed to each FirebaseFireStoreDB created for the Firestore write.
     */
    private AppCompatActivity activity;
    private String TAG= "FirebaseAutenticacion";
    /**
     * Assigned at the start of each registration method and read inside its completion callback to
     * fetch the signed-in user.
     */
    private FirebaseAuth mAuth;
    private CallbackManager mCallbackManager;

    public FirebaseRegistro( AppCompatActivity activity) {
        super(activity);
        this.activity= activity;
    }

    /**
     * Checks connectivity first and fails at once with "NoInternet". Otherwise Firebase sends an
     * SMS to celular with a 60-second timeout, and the callbacks are bound to the activity's
     * lifecycle.
     */
    public void verificarCelular(String celular,IProductionListener listener,String evento){
        if(!conexionInternet()){
            fallaSincronica(listener,"NoInternet");
            return;
        }
        PhoneAuthProvider.getInstance().verifyPhoneNumber(celular,
                60, TimeUnit.SECONDS,
                activity,new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // This callback will be invoked in two situations:
                        // 1 - Instant verification. In some cases the phone number can be instantly
                        //     verified without needing to send or enter a verification code.
                        // 2 - Auto-retrieval. On some devices Google Play services can automatically
                        //     detect the incoming verification SMS and perform verification without
                        //     user action.
                        Log.d(TAG, "onVerificationCompleted:" + credential);

                        // On instant verification or SMS auto-retrieval, no code entry is needed.
                        // The credential itself goes out under the caller's evento, so the caller
                        // must handle both this and the "codigoSMS" path below.
                        listener.exito(evento,credential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        // This callback is invoked when an invalid request for verification is made,
                        // for instance if the phone number format is not valid.
                        Log.w(TAG, "onVerificationFailed", e);

                        // Exception types map to error keys: a rejected request such as a
                        // malformed number gives "celIncorrecto", a quota or rate limit gives
                        // "muchasSolicitidesCel", and anything else reports the plain evento.
                        if (e instanceof FirebaseAuthInvalidCredentialsException) {
                            listener.falla("celIncorrecto");

                        } else if (e instanceof FirebaseTooManyRequestsException) {
                            listener.falla("muchasSolicitidesCel");
                        } else {
                            listener.falla(evento);
                        }

                    }

                    // Only the verification id is forwarded; the resend token is dropped. The id
                    // is what registration methods later expect as idCelular, paired with the code
                    // the user types.
                    @Override
                    public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken token) {
                        // The SMS verification code has been sent to the provided phone number, we
                        // now need to ask the user to enter the code and then construct a credential
                        // by combining the code with a verification ID.
                        listener.exito("codigoSMS",id);

                    }
                });

    }


    /**
     * Runs the chain: create the email/password account, then updateUI sets the profile, then the
     * phone is linked or parsed, then the Firestore document is written. Any account-creation
     * failure, whatever the cause, reports "informacionPersonalIncorrecta".
     */
    public void registrarUsuario( final Usuario usuario, final String sms,final String idCelular, final String ciudad,boolean botonArtista, final IProductionListener registroUsuarioBL,String evento)
    {
        if(!conexionInternet()){
            fallaSincronica(registroUsuarioBL,"NoInternet");

            return;
        }
        mAuth = FirebaseAuth.getInstance();

        mAuth.createUserWithEmailAndPassword(usuario.correo, usuario.clave)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d(TAG, "createUserWithEmail:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            registroUsuarioBL.falla("informacionPersonalIncorrecta");
                        } else {
                            // A successful createUserWithEmailAndPassword also signs the new
                            // account in, so the current user here is that new account.
                            FirebaseUser user = mAuth.getCurrentUser();
                            updateUI(user,usuario,sms,idCelular,ciudad,botonArtista,registroUsuarioBL,evento);
                        }
                    }
                });
    }

    /**
     * Sets the display name from usuario.nombre and keeps the account's photo or falls back to the
     * fixed default URL. The phone step runs only after this succeeds, so the stored document
     * reads the updated name and photo. A profile-update failure reports evento.
     */
    public void updateUI(FirebaseUser user, final Usuario usuario,final String verificacionCel,final String idCelular,final String ciudad,boolean botonArtista, final IProductionListener registroUsuarioBL,String evento) {

        Uri urlFotoPerfil;
        if(user.getPhotoUrl() != null){
            urlFotoPerfil= user.getPhotoUrl();
        }else{
            // actualizarUsuario also compares against this same default URL to decide that no new
            // photo was given.
            urlFotoPerfil = Uri.parse("https://fotos.example");
        }

        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(usuario.nombre)
                .setPhotoUri(urlFotoPerfil)
                .build();

        user.updateProfile(profileUpdates)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "User profile updated.");
                            // "server" marks that no verification id is available. In that case
                            // verificacionCel is treated as text containing the phone number
                            // rather than an SMS code.
                            if(idCelular.equals("server")){
                                agregarCelularUsuarioSinCelular(FirebaseAuth.getInstance().getCurrentUser(),verificacionCel, ciudad,botonArtista,registroUsuarioBL,evento);
                            }
                            else{
                                agregarCelularUsuario(FirebaseAuth.getInstance().getCurrentUser(),verificacionCel,idCelular, ciudad,botonArtista,registroUsuarioBL,evento);
                            }

                        }
                        else{
                            registroUsuarioBL.falla(evento);
                        }

                    }
                });
    }

    /**
     * Merges changes into the account profile: a null usuario.nombre keeps the current name, and a
     * urlFotoPerfil equal to the default URL keeps the current photo. usuario.urlFotoPerfil must
     * be non-null because equals is called on it. On success the same FirebaseUser object is
     * passed to exito.
     */
    public void actualizarUsuario( final FirebaseUser user, final Usuario usuario, final IProductionListener registroUsuarioBL,String evento) {

        String nombreActual = user.getDisplayName();
        Uri fotoUrlActual = user.getPhotoUrl();
        String nombreNuevo;
        Uri fotoUrlNuevo;
        if(usuario.nombre != null){
            nombreNuevo = usuario.nombre;
        }else{
            nombreNuevo = nombreActual;
        }

        if( !usuario.urlFotoPerfil.equals("https://fotos.example")){
            fotoUrlNuevo = Uri.parse(usuario.urlFotoPerfil);
        }else{
            fotoUrlNuevo = fotoUrlActual;
        }

        UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                .setDisplayName(nombreNuevo)
                .setPhotoUri(fotoUrlNuevo)
                .build();

        user.updateProfile(profileUpdates)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {

                            registroUsuarioBL.exito(evento,user);
                        }
                        else{
                            registroUsuarioBL.falla(evento);
                        }

                    }
                });
    }

    /**
     * Exchanges the Facebook access token for a Firebase credential and signs in, then joins the
     * same phone branch as updateUI. No profile update runs here, so the stored name and photo are
     * whatever the Firebase account carries after sign-in. A failed sign-in reports
     * "errorFacebook".
     */
    public void registrarPorFacebook( LoginResult loginResult,final String verificacionCel,final String idCelular,final String ciudad,boolean botonArtista,final IProductionListener registroUsuarioBL,String evento){
        if(!conexionInternet()){
            fallaSincronica(registroUsuarioBL,"NoInternet");
            return;
        }
        mAuth = FirebaseAuth.getInstance();
        AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());

        mAuth.signInWithCredential(credential)
                .addOnCompleteListener( new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {


                        // Sign in success
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();

                            if(idCelular.equals("server")){
                                agregarCelularUsuarioSinCelular(FirebaseAuth.getInstance().getCurrentUser(),verificacionCel, ciudad,botonArtista,registroUsuarioBL,evento);
                            }
                            else{
                                agregarCelularUsuario(FirebaseAuth.getInstance().getCurrentUser(),verificacionCel,idCelular, ciudad,botonArtista,registroUsuarioBL,evento);
                            }

                        } else {
                            registroUsuarioBL.falla("errorFacebook");
                        }

                    }
                });
    }

    /**
     * Same flow as registrarPorFacebook, but built from the Google ID token with no access token
     * (the null). A failed sign-in reports "errorGoogle".
     */
    public void registrarPorGoogle( GoogleSignInAccount acct,final String verificacionCel,final String idCelular,final String ciudad,boolean botonArtista,final IProductionListener registroUsuarioBL,String evento){
        if(!conexionInternet()){
            fallaSincronica(registroUsuarioBL,"NoInternet");
            return;
        }
        mAuth= FirebaseAuth.getInstance();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                        // Sign in success
                        if (task.isSuccessful()) {
                            FirebaseUser user = mAuth.getCurrentUser();

                            if(idCelular.equals("server")){
                                agregarCelularUsuarioSinCelular(FirebaseAuth.getInstance().getCurrentUser(),verificacionCel, ciudad,botonArtista,registroUsuarioBL,evento);
                            }
                            else{
                                agregarCelularUsuario(FirebaseAuth.getInstance().getCurrentUser(),verificacionCel,idCelular, ciudad,botonArtista,registroUsuarioBL,evento);
                            }
                        }
                        else{
                            registroUsuarioBL.falla("errorGoogle");
                        }

                    }
                });



    }


    /**
     * Builds a phone credential from the verification id plus the SMS code and links it to the
     * signed-in account. Any link failure reports "celYaRegistrado", whatever the cause.
     */
    public void agregarCelularUsuario(FirebaseUser user, String verificacionCel ,String idCelular, final String ciudad,boolean botonArtista,final IProductionListener registroUsuarioBL,String evento) {
        PhoneAuthCredential celularCred= PhoneAuthProvider.getCredential(idCelular,verificacionCel);


        user.linkWithCredential(celularCred).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "linkWithCredential:success");
                    // Taken from the link result so the account now carries the verified phone
                    // number that agregarUsuarioBD stores as celular.
                    FirebaseUser user = task.getResult().getUser();

                    agregarUsuarioBD(user,ciudad,botonArtista,registroUsuarioBL,evento);

                } else {
                    Log.w(TAG, "linkWithCredential:failure", task.getException());
                    registroUsuarioBL.falla("celYaRegistrado");
                }
            }

        });


    }

    /**
     * Splits on runs of spaces and keeps the last token as the phone number. For example, "codigo
     * 3001234567" gives ["codigo","3001234567"], so cel is "3001234567". Text with no spaces is
     * used whole.
     */
    public void agregarCelularUsuarioSinCelular(FirebaseUser user,String verificacionCelConCodigo,String ciudad,boolean botonArtista,IProductionListener registroUsuarioBL,String evento){
        String[] dr= verificacionCelConCodigo.split(" +");
        String cel =dr[dr.length-1];
        agregarUsuarioSinCelularBD(user,cel,ciudad,botonArtista,registroUsuarioBL,evento);
    }

    /**
     * Writes the document usuarios/{uid}: ruta maps the collection name to the document id.
     * urlFotoPerfil is omitted when the account has no photo. celular comes from the account's
     * linked phone. New users start with calificacion 5.0 and the client role.
     */
    public void agregarUsuarioBD(FirebaseUser user, String ciudad,boolean botonArtista,IProductionListener registroUsuarioBL,String evento){
        Map<String,String> ruta = new TreeMap<>();
        ruta.put("usuarios",user.getUid());
        Map<String,Object> campos = new TreeMap<>();
        campos.put("nombre",user.getDisplayName());
        if(user.getPhotoUrl()!=null){
            campos.put("urlFotoPerfil",user.getPhotoUrl().toString());
        }

        campos.put("celular",user.getPhoneNumber());
        campos.put("correo",user.getEmail());
        campos.put("calificacion",5.0);
        // The role id is stored as a long, the integer type Firestore numbers come back as when
        // read.
        campos.put("rol",(long) Constantes.Roles.CLIENTE.getId());

        campos.put("ciudad",ciudad);
        campos.put("botonArtista",botonArtista);
        // A new FirebaseFireStoreDB is created per write, using the activity as context.
        // Paquete.class is passed through to agregarDocumento along with the listener and evento.
        FirebaseFireStoreDB firebaseFireStoreDB= new FirebaseFireStoreDB(activity);
        firebaseFireStoreDB.agregarDocumento(ruta,campos,registroUsuarioBL,evento,Paquete.class);
    }

    //Agrega un usuario con correo pero sin celular a la base de datos
    public void agregarUsuarioSinCelularBD(FirebaseUser user, String cel, String ciudad,boolean botonArtista,IProductionListener registroUsuarioBL,String evento){
        // Builds the same document as agregarUsuarioBD, except celular comes from the parsed text.
        // No phone credential is linked to the account in this path.
        Map<String,String> ruta = new TreeMap<>();
        ruta.put("usuarios",user.getUid());
        Map<String,Object> campos = new TreeMap<>();
        campos.put("nombre",user.getDisplayName());
        if(user.getPhotoUrl()!=null){
            campos.put("urlFotoPerfil",user.getPhotoUrl().toString());
        }
        campos.put("celular",cel);
        campos.put("correo",user.getEmail());
        campos.put("calificacion",5.0);
        campos.put("rol",(long) Constantes.Roles.CLIENTE.getId());

        campos.put("ciudad",ciudad);
        campos.put("botonArtista",botonArtista);
        FirebaseFireStoreDB firebaseFireStoreDB= new FirebaseFireStoreDB(activity);
        firebaseFireStoreDB.agregarDocumento(ruta,campos,registroUsuarioBL,evento,Paquete.class);
    }



}
