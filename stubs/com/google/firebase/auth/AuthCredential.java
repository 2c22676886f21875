// Stand-in for com.google.firebase.auth.AuthCredential (firebase-auth, not served): a provider
// identity (provider id plus the token the provider's screen gave) for the local account store.
package com.google.firebase.auth;

public class AuthCredential {

    final String proveedor;
    final String token;

    AuthCredential(String proveedor, String token) {
        this.proveedor = proveedor;
        this.token = token;
    }
}
