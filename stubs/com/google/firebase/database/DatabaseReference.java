// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served): a
// path in the in-memory tree. push() makes a child with a generated, time-ordered key.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * setValue returns an already completed task, where the Realtime Database completes it only after
 * the server confirms the write.
 */
public class DatabaseReference {

    private final FirebaseDatabase base;
    private final String ruta;

    DatabaseReference(FirebaseDatabase base, String ruta) {
        this.base = base;
        this.ruta = ruta;
    }

    public DatabaseReference push() {
        // Keys are 13 clock digits plus 8 UUID hex characters, not the 20-character push ids
        // Firebase makes.
        String clave = String.format("%013d", System.currentTimeMillis()) + UUID.randomUUID().toString().substring(0, 8);
        return new DatabaseReference(base, ruta.isEmpty() ? clave : ruta + "/" + clave);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> setValue(Object valor) {
        // Gson, not Firebase's mapper, converts the value, so private fields are kept and whole
        // numbers come back as Double, not Long.
        Object arbol = valor == null ? null : new Gson().fromJson(new Gson().toJson(valor), Object.class);
        synchronized (base) {
            Map<String, Object> nodo = base.raiz;
            String[] partes = ruta.isEmpty() ? new String[0] : ruta.split("/");
            for (int i = 0; i < partes.length - 1; i++) {
                Object hijo = nodo.get(partes[i]);
                if (!(hijo instanceof Map)) {
                    hijo = new LinkedHashMap<String, Object>();
                    nodo.put(partes[i], hijo);
                }
                nodo = (Map<String, Object>) hijo;
            }
            if (partes.length == 0) {
                base.raiz.clear();
                if (arbol instanceof Map) base.raiz.putAll((Map<String, Object>) arbol);
            } else if (arbol == null) {
                nodo.remove(partes[partes.length - 1]);
            } else {
                nodo.put(partes[partes.length - 1], arbol);
            }
            for (Object[] e : new ArrayList<>(base.escuchas)) {
                String suya = (String) e[0];
                if (suya.isEmpty() || ruta.isEmpty() || suya.equals(ruta) || ruta.startsWith(suya + "/") || suya.startsWith(ruta + "/")) {
                    avisar(suya, (ValueEventListener) e[1]);
                }
            }
        }
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (base) {
            base.escuchas.add(new Object[]{ruta, listener});
            avisar(ruta, listener);
        }
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (base) {
            for (Iterator<Object[]> i = base.escuchas.iterator(); i.hasNext(); ) {
                Object[] e = i.next();
                if (e[1] == listener && e[0].equals(ruta)) i.remove();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void avisar(String suya, final ValueEventListener listener) {
        Object valor = base.raiz;
        if (!suya.isEmpty()) {
            for (String parte : suya.split("/")) {
                valor = valor instanceof Map ? ((Map<String, Object>) valor).get(parte) : null;
            }
        }
        final DataSnapshot instante = new DataSnapshot(valor == null ? null : new Gson().fromJson(new Gson().toJson(valor), Object.class));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(instante);
            }
        });
    }
}
