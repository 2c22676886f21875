// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served): the
// value under a path of the in-memory tree, read into a model by its public fields.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {

    private final Object valor;

    DataSnapshot(Object valor) {
        this.valor = valor;
    }

    public <T> T getValue(Class<T> clase) {
        if (valor == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(valor), clase);
    }
}
