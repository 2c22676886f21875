// Stand-in for com.google.firebase.firestore.CollectionReference (firebase-firestore, not served):
// a collection of the in-memory store; add() and document() give the new document a generated id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String ruta) {
        super(firestore, ruta);
    }

    /** A new document of this collection with a generated id, not yet written. */
    public DocumentReference document() {
        return new DocumentReference(firestore, ruta + "/" + firestore.nuevoId());
    }

    public Task<DocumentReference> add(Map<String, Object> datos) {
        DocumentReference nuevo = new DocumentReference(firestore, ruta + "/" + firestore.nuevoId());
        Task<Void> escrito = nuevo.set(datos);
        if (!escrito.isSuccessful()) {
            return Tasks.forException(escrito.getException());
        }
        return Tasks.forResult(nuevo);
    }
}
