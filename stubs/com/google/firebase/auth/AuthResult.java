// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth, not served): the account a
// sign-in, sign-up or link of the local account store produced.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
