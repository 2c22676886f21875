// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, not served): a path
// in the in-memory object store.
package com.google.firebase.storage;

import android.app.Application;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String ruta;

    StorageReference(FirebaseStorage storage, String ruta) {
        this.storage = storage;
        this.ruta = ruta;
    }

    public StorageReference child(String hijo) {
        String limpio = hijo.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new StorageReference(storage, ruta.isEmpty() ? limpio : ruta + "/" + limpio);
    }

    public UploadTask putBytes(byte[] datos) {
        return subir(datos.clone(), null);
    }

    /** Lee el contenido de la Uri (file: o content:) y lo sube. */
    public UploadTask putFile(Uri archivo) {
        // The whole content is read on the calling thread before the task exists, and any read
        // failure gives an already failed task, unlike Firebase, which reads the file in the
        // background while it uploads.
        try (InputStream entrada = aplicacion().getContentResolver().openInputStream(archivo)) {
            ByteArrayOutputStream salida = new ByteArrayOutputStream();
            byte[] bloque = new byte[8192];
            int n;
            while ((n = entrada.read(bloque)) > 0) {
                salida.write(bloque, 0, n);
            }
            return subir(salida.toByteArray(), null);
        } catch (Exception e) {
            return subir(null, e);
        }
    }

    private UploadTask subir(byte[] datos, Exception error) {
        UploadTask tarea = new UploadTask(storage, ruta, datos, error);
        tarea.empezar();
        return tarea;
    }

    public Task<Uri> getDownloadUrl() {
        synchronized (storage) {
            if (!storage.existe(ruta)) {
                return Tasks.forException(new Exception("Object does not exist at location."));
            }
            return Tasks.forResult(Uri.parse(FirebaseStorage.HOST + Uri.encode(ruta)
                    + "?alt=media&token=" + storage.tokens.get(ruta)));
        }
    }

    public List<UploadTask> getActiveUploadTasks() {
        List<UploadTask> lista = new ArrayList<>();
        synchronized (storage) {
            for (UploadTask t : storage.activas) {
                if (t.ruta.equals(ruta)) {
                    lista.add(t);
                }
            }
        }
        return lista;
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + ruta;
    }

    private static Application aplicacion() throws Exception {
        return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
