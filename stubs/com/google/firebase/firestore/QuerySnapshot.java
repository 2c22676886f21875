// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore, not served): the
// documents a query of the in-memory store matched, in query order.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final List<QueryDocumentSnapshot> documentos;

    QuerySnapshot(List<QueryDocumentSnapshot> documentos) {
        this.documentos = Collections.unmodifiableList(documentos);
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documentos.iterator();
    }
}
