// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not served): an
// in-memory object store for this machine. Uploaded bytes are kept under their path; a download
// URL names the path and getReferenceFromUrl resolves it (or a gs:// URL) again.
package com.google.firebase.storage;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseStorage {

    static final String BUCKET = "local-bucket";
    static final String HOST = "https://firebasestorage.googleapis.com/v0/b/" + BUCKET + "/o/";
    private static FirebaseStorage instancia;

    private final Map<String, byte[]> objetos = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final List<UploadTask> activas = new ArrayList<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instancia == null) {
            instancia = new FirebaseStorage();
        }
        return instancia;
    }

    /** Vacía el almacén (para pruebas). */
    public static synchronized void reiniciar() {
        instancia = null;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url);
        if ("gs".equals(uri.getScheme()) && BUCKET.equals(uri.getAuthority())) {
            return new StorageReference(this, uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+", ""));
        }
        if (url.startsWith(HOST)) {
            String codificada = url.substring(HOST.length());
            int fin = codificada.indexOf('?');
            return new StorageReference(this, Uri.decode(fin < 0 ? codificada : codificada.substring(0, fin)));
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }

    synchronized void guardar(String ruta, byte[] datos) {
        objetos.put(ruta, datos);
        tokens.put(ruta, java.util.UUID.randomUUID().toString());
    }

    synchronized boolean existe(String ruta) {
        return objetos.containsKey(ruta);
    }
}
