// Stand-in for com.google.firebase.auth.FacebookAuthProvider (firebase-auth, not served): wraps
// the access token of a Facebook login for the local account store.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
