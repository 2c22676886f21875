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
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseStorageDBTest extends BackendBase {

    @Test
    public void subirFotoDaLaUrlDeDescarga() throws Exception {
        File foto = new File(app.getCacheDir(), "perfil.png");
        try (FileOutputStream salida = new FileOutputStream(foto)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        Map<String, String> ruta = new LinkedHashMap<>();
        ruta.put("usuarios", "fotosPerfil");
        ruta.put("u1", null);

        Recibidos r = new Recibidos();
        new FirebaseStorageDB(app).subirFoto(ruta, Uri.fromFile(foto), r, "foto");
        esperar();

        assertEquals(Arrays.asList("exito:foto"), r.eventos);
        Uri url = (Uri) r.ultimo();
        assertEquals("gs://local-bucket/usuarios/fotosPerfil/u1.jpeg",
                FirebaseStorage.getInstance().getReferenceFromUrl(url.toString()).toString());
        assertTrue(FirebaseStorage.getInstance().getReferenceFromUrl(url.toString()).getDownloadUrl().isSuccessful());
    }
}
