// Stand-in for com.google.firebase.auth.FirebaseUser (firebase-auth, not served): an account of
// the local account store behind FirebaseAuth, with its profile and linked identities.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String uid;
    String correo;
    /**
     * The library's FirebaseUser holds no password; here sign-in compares the typed password with
     * this field.
     */
    String clave;
    String nombre;
    Uri foto;
    String telefono;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return nombre;
    }

    public String getEmail() {
        return correo;
    }

    public Uri getPhotoUrl() {
        return foto;
    }

    public String getPhoneNumber() {
        return telefono;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest cambios) {
        synchronized (FirebaseAuth.class) {
            if (cambios.cambiaNombre) {
                nombre = cambios.nombre;
            }
            if (cambios.cambiaFoto) {
                foto = cambios.foto;
            }
        }
        return Tasks.forResult(null);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credencial) {
        return FirebaseAuth.getInstance().vincular(this, credencial);
    }
}
