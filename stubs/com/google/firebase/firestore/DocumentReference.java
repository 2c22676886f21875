// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served):
// one document of the in-memory store. Writes apply at once; their tasks and the snapshot
// listeners report on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

/**
 * Each task returned here is already complete, unlike Firestore, which completes it later.
 */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String ruta;

    DocumentReference(FirebaseFirestore firestore, String ruta) {
        this.firestore = firestore;
        this.ruta = ruta;
    }

    public String getId() {
        return ruta.substring(ruta.lastIndexOf('/') + 1);
    }

    /** Crea el documento o lo reemplaza entero. */
    public Task<Void> set(Map<String, Object> datos) {
        try {
            firestore.escribir(ruta, datos);
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException(e.getMessage()));
        }
        return Tasks.forResult(null);
    }

    /** Cambia los campos dados; falla si el documento no existe. */
    public Task<Void> update(Map<String, Object> datos) {
        try {
            // Keys merge as top-level fields, so a dotted key like a.b stays literal rather than
            // addressing a nested field as in Firestore.
            if (!firestore.actualizar(ruta, datos)) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + ruta));
            }
        } catch (RuntimeException e) {
            return Tasks.forException(new FirebaseFirestoreException(e.getMessage()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.borrar(ruta);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(ruta, firestore.leer(ruta)));
    }

    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        return firestore.escuchar(new FirebaseFirestore.Escucha() {
            @Override
            Object calcular() {
                return new DocumentSnapshot(ruta, firestore.leer(ruta));
            }

            @Override
            Object firma(Object resultado) {
                Object datos = ((DocumentSnapshot) resultado).datos();
                return datos == null ? "" : datos;
            }

            @Override
            void entregar(Object resultado) {
                listener.onEvent((DocumentSnapshot) resultado, null);
            }
        });
    }
}
