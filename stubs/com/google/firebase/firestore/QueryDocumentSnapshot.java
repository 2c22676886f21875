// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (firebase-firestore, not
// served): a document a query returned; it always exists.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String ruta, Map<String, Object> datos) {
        super(ruta, datos);
    }
}
