// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served): an
// in-memory JSON tree for this machine, with value listeners fired on the main looper.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instancia;

    final Map<String, Object> raiz = new LinkedHashMap<>();
    final List<Object[]> escuchas = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instancia == null) {
            instancia = new FirebaseDatabase();
        }
        return instancia;
    }

    public DatabaseReference getReference(String ruta) {
        return new DatabaseReference(this, ruta == null ? "" : ruta.replaceAll("^/+|/+$", ""));
    }
}
