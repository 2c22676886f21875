/*
 * Tests FirebaseStorageDB. A photo upload must return a working download URL at the path built
 * from its path map, and a download of promotion photos must deliver one URL per name, each
 * matching its own promotion file.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseStorageDBTest extends BackendBase {

    @Test
    public void subirFotoDaLaUrlDeDescarga() throws Exception {
        // Writes an 8x8 PNG into the cache directory so the upload has a real local file to read.
        File foto = new File(app.getCacheDir(), "perfil.png");
        try (FileOutputStream salida = new FileOutputStream(foto)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        // The keys and values are joined in order and the null value ends the path, giving
        // usuarios/fotosPerfil/u1 with .jpeg added.
        Map<String, String> ruta = new LinkedHashMap<>();
        ruta.put("usuarios", "fotosPerfil");
        ruta.put("u1", null);

        Recibidos r = new Recibidos();
        new FirebaseStorageDB(app).subirFoto(ruta, Uri.fromFile(foto), r, "foto");
        esperar();

        assertEquals(Arrays.asList("exito:foto"), r.eventos);
        Uri url = (Uri) r.ultimo();
        // Turns the returned URL back into a storage reference so the object path can be compared.
        assertEquals("gs://local-bucket/usuarios/fotosPerfil/u1.jpeg",
                FirebaseStorage.getInstance().getReferenceFromUrl(url.toString()).toString());
        assertTrue(FirebaseStorage.getInstance().getReferenceFromUrl(url.toString()).getDownloadUrl().isSuccessful());
    }

    /** The promotion photo's URL, as the list handed to exito held it at that moment. */
    private String urlDePromocion(String nombre) {
        // Uploads a one-byte object so that the named promotion exists before its URL is
        // requested.
        FirebaseStorage.getInstance().getReference().child("aplicacion/promociones/" + nombre).putBytes(new byte[]{1});
        esperar();
        Recibidos r = new Recibidos() {
            @Override
            public void exito(String tag, Object o) {
                super.exito(tag, new ArrayList<>((List<?>) o));
            }
        };
        new FirebaseStorageDB(app).descargarFotos(new ArrayList<>(Arrays.asList(nombre)), r, "promos");
        esperar();
        assertEquals(Arrays.asList("exito:promos"), r.eventos);
        List<?> urls = (List<?>) r.ultimo();
        assertEquals(1, urls.size());
        return FirebaseStorage.getInstance().getReferenceFromUrl((String) urls.get(0)).toString();
    }

    @Test
    public void descargarFotosEntregaLasUrlsCuandoLlegan() {
        // Two calls in one test, each with its own listener. The second must return only
        // fiestas.jpg, not the virtual.jpg from the first.
        assertEquals("gs://local-bucket/aplicacion/promociones/virtual.jpg", urlDePromocion("virtual.jpg"));
        assertEquals("gs://local-bucket/aplicacion/promociones/fiestas.jpg", urlDePromocion("fiestas.jpg"));
    }
}
