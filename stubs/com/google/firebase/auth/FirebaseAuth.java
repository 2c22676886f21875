// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served): a plain
// in-memory account store for this machine. E-mail accounts keep their password; Facebook and
// Google credentials carry the provider's token, and a token not seen before makes a new account
// for that identity (a Google ID token's e-mail, name and picture claims fill the profile);
// phone credentials must carry the code PhoneAuthProvider issued. Results reach listeners on the
// main looper.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {

    private static final String LETRAS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseAuth instancia;

    /** "password:correo", "facebook.com:token", "google.com:sub", "phone:+57..." -> cuenta */
    private final Map<String, FirebaseUser> identidades = new HashMap<>();
    private final List<String> correosRestablecimiento = new ArrayList<>();
    private final SecureRandom azar = new SecureRandom();
    private FirebaseUser actual;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instancia == null) {
            instancia = new FirebaseAuth();
        }
        return instancia;
    }

    /** Sin cuentas ni sesión, y sin códigos de teléfono pendientes (para pruebas). */
    public static synchronized void reiniciar() {
        instancia = null;
        PhoneAuthProvider.reiniciar();
    }

    /** Los correos a los que se pidió restablecer la contraseña (no se envía nada). */
    public static synchronized List<String> correosRestablecimiento() {
        return new ArrayList<>(getInstance().correosRestablecimiento);
    }

    public FirebaseUser getCurrentUser() {
        synchronized (FirebaseAuth.class) {
            return actual;
        }
    }

    public String getUid() {
        FirebaseUser usuario = getCurrentUser();
        return usuario == null ? null : usuario.getUid();
    }

    public void signOut() {
        synchronized (FirebaseAuth.class) {
            actual = null;
        }
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String correo, String clave) {
        synchronized (FirebaseAuth.class) {
            FirebaseException error = validar(correo, clave);
            if (error != null) {
                return Tasks.forException(error);
            }
            String clavePropia = "password:" + correo.trim().toLowerCase();
            if (identidades.containsKey(clavePropia)) {
                // The library fails a taken address with FirebaseAuthUserCollisionException; this
                // stub gives a plain FirebaseException, so code that checks the exception type
                // sees a different class.
                return Tasks.forException(new FirebaseException("The email address is already in use by another account."));
            }
            FirebaseUser nuevo = nuevaCuenta();
            nuevo.correo = correo.trim();
            nuevo.clave = clave;
            identidades.put(clavePropia, nuevo);
            return sesion(nuevo);
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String correo, String clave) {
        synchronized (FirebaseAuth.class) {
            if (correo == null || !correo.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                        "The email address is badly formatted."));
            }
            FirebaseUser cuenta = identidades.get("password:" + correo.trim().toLowerCase());
            if (cuenta == null) {
                // An unknown address gives a plain FirebaseException here, where the library gives
                // FirebaseAuthInvalidUserException.
                return Tasks.forException(new FirebaseException(
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (clave == null || !clave.equals(cuenta.clave)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return sesion(cuenta);
        }
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credencial) {
        synchronized (FirebaseAuth.class) {
            String identidad;
            try {
                identidad = identidad(credencial);
            } catch (FirebaseException e) {
                return Tasks.forException(e);
            }
            FirebaseUser cuenta = identidades.get(identidad);
            if (cuenta == null) {
                cuenta = nuevaCuenta();
                completarPerfil(cuenta, credencial);
                identidades.put(identidad, cuenta);
            }
            return sesion(cuenta);
        }
    }

    public Task<Void> sendPasswordResetEmail(String correo) {
        synchronized (FirebaseAuth.class) {
            // As in sign-in, an unknown address gives a plain FirebaseException, not the library's
            // FirebaseAuthInvalidUserException.
            if (correo == null || !identidades.containsKey("password:" + correo.trim().toLowerCase())) {
                return Tasks.forException(new FirebaseException(
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            correosRestablecimiento.add(correo.trim());
            return Tasks.forResult(null);
        }
    }

    Task<AuthResult> vincular(final FirebaseUser usuario, AuthCredential credencial) {
        synchronized (FirebaseAuth.class) {
            String identidad;
            try {
                identidad = identidad(credencial);
            } catch (FirebaseException e) {
                return Tasks.forException(e);
            }
            FirebaseUser duenio = identidades.get(identidad);
            if (duenio != null && duenio != usuario) {
                // The library reports a credential owned by another account with
                // FirebaseAuthUserCollisionException; this stub gives a plain FirebaseException.
                return Tasks.forException(new FirebaseException("This credential is already associated with a different user account."));
            }
            if (credencial instanceof PhoneAuthCredential) {
                if (usuario.telefono != null && duenio != usuario) {
                    return Tasks.forException(new FirebaseException("User has already been linked to the given provider."));
                }
                usuario.telefono = identidad.substring("phone:".length());
            }
            identidades.put(identidad, usuario);
            return Tasks.forResult(resultado(usuario));
        }
    }

    private String identidad(AuthCredential credencial) throws FirebaseException {
        if (credencial instanceof PhoneAuthCredential) {
            String telefono = PhoneAuthProvider.telefonoVerificado((PhoneAuthCredential) credencial);
            if (telefono == null) {
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                        "The sms verification code used to create the phone auth credential is invalid.");
            }
            return "phone:" + telefono;
        }
        if (credencial.token == null || credencial.token.isEmpty()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired.");
        }
        JsonObject reclamos = reclamos(credencial);
        if (reclamos != null && reclamos.has("sub")) {
            return credencial.proveedor + ":" + reclamos.get("sub").getAsString();
        }
        return credencial.proveedor + ":" + credencial.token;
    }

    /** Los datos de un token con forma de JWT (el ID token de Google), o null. */
    private static JsonObject reclamos(AuthCredential credencial) {
        if (!"google.com".equals(credencial.proveedor)) {
            return null;
        }
        String[] partes = credencial.token.split("\\.");
        if (partes.length != 3) {
            return null;
        }
        try {
            byte[] json = Base64.decode(partes[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void completarPerfil(FirebaseUser cuenta, AuthCredential credencial) {
        JsonObject reclamos = reclamos(credencial);
        if (reclamos == null) {
            return;
        }
        if (reclamos.has("email")) cuenta.correo = reclamos.get("email").getAsString();
        if (reclamos.has("name")) cuenta.nombre = reclamos.get("name").getAsString();
        if (reclamos.has("picture")) cuenta.foto = Uri.parse(reclamos.get("picture").getAsString());
    }

    private static FirebaseException validar(String correo, String clave) {
        if (correo == null || !correo.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (clave == null || clave.length() < 6) {
            // The library throws FirebaseAuthWeakPasswordException, a subclass of
            // FirebaseAuthInvalidCredentialsException, for a short password; this stub throws only
            // the parent class.
            return new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        return null;
    }

    private FirebaseUser nuevaCuenta() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(LETRAS.charAt(azar.nextInt(LETRAS.length())));
        }
        return new FirebaseUser(uid.toString());
    }

    private Task<AuthResult> sesion(FirebaseUser cuenta) {
        actual = cuenta;
        // Tasks.forResult hands back a task that is already complete, while the library's sign-in
        // tasks finish only after the server answers.
        return Tasks.forResult(resultado(cuenta));
    }

    private static AuthResult resultado(final FirebaseUser cuenta) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return cuenta;
            }
        };
    }
}
