// Stand-in for com.google.firebase.functions.HttpsCallableResult (firebase-functions, not
// served): what a server function of FirebaseFunctions answered.
package com.google.firebase.functions;

public class HttpsCallableResult {

    private final Object datos;

    HttpsCallableResult(Object datos) {
        this.datos = datos;
    }

    public Object getData() {
        return datos;
    }
}
