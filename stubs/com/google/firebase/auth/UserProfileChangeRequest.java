// Stand-in for com.google.firebase.auth.UserProfileChangeRequest (firebase-auth, not served): the
// display name and photo to set on an account of the local store; unset fields stay as they are.
package com.google.firebase.auth;

import android.net.Uri;

public class UserProfileChangeRequest {

    final String nombre;
    final boolean cambiaNombre;
    final Uri foto;
    final boolean cambiaFoto;

    private UserProfileChangeRequest(Builder b) {
        nombre = b.nombre;
        cambiaNombre = b.cambiaNombre;
        foto = b.foto;
        cambiaFoto = b.cambiaFoto;
    }

    public static class Builder {
        private String nombre;
        private boolean cambiaNombre;
        private Uri foto;
        private boolean cambiaFoto;

        public Builder setDisplayName(String nombre) {
            this.nombre = nombre;
            this.cambiaNombre = true;
            return this;
        }

        public Builder setPhotoUri(Uri foto) {
            this.foto = foto;
            this.cambiaFoto = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(this);
        }
    }
}
