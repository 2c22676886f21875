// Stand-in for com.google.firebase.functions.HttpsCallableReference (firebase-functions, not
// served): one server function of FirebaseFunctions by name.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {

    private final String nombre;

    HttpsCallableReference(String nombre) {
        this.nombre = nombre;
    }

    public Task<HttpsCallableResult> call(Object datos) {
        return FirebaseFunctions.llamar(nombre, datos);
    }
}
