// Stand-in for com.google.firebase.auth.GoogleAuthProvider (firebase-auth, not served): wraps
// the ID token (or access token) of a Google sign-in for the local account store.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
