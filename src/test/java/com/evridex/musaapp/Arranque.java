package com.evridex.musaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridex.musaapp.Utilidades.Constantes;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app the way a phone does, with Robolectric as the host: the manifest's launcher Activity is created, its
 * looper runs through the splash delay, and each Activity it starts is followed. Prints the screen that ends up
 * showing with its visible texts, and saves a picture of it to target/arranque.png.
 * -Dmusa.como=cliente|artista|pendiente starts with that user signed in (a backend account, its usuarios document
 * and the stored rol); without it the app starts signed out. -Dmusa.antes=true opens the app twice, as on a phone
 * where it has been opened before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        iniciarProveedores(app);
        String como = System.getProperty("musa.como", "");
        if (!como.isEmpty())
            iniciarSesion(app, como);

        Activity actividad = abrir(app);
        if (Boolean.getBoolean("musa.antes"))
            actividad = abrir(app);

        View raiz = actividad.getWindow().getDecorView();
        System.out.println("Pantalla: " + actividad.getClass().getSimpleName());
        imprimirTextos(raiz);
        Bitmap imagen = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(imagen));
        File archivo = new File("target/arranque.png");
        archivo.getParentFile().mkdirs();
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Imagen: " + archivo.getAbsolutePath());
    }

    /** Taps the app's icon: the launcher Activity, then each Activity it starts; gives the one left showing. */
    private static Activity abrir(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity actividad = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent siguiente = shadowOf(actividad).getNextStartedActivity();
            if (siguiente == null)
                break;
            actividad = Robolectric.buildActivity(
                    Class.forName(siguiente.getComponent().getClassName()).asSubclass(Activity.class), siguiente)
                    .setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return actividad;
    }

    /** As the phone does at the app's start: creates each ContentProvider that the manifest declares. */
    public static void iniciarProveedores(Application app) throws Exception {
        ProviderInfo[] proveedores = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo proveedor : proveedores)
            Robolectric.setupContentProvider(Class.forName(proveedor.name).asSubclass(ContentProvider.class),
                    proveedor.authority);
    }

    private static void iniciarSesion(Application app, String como) throws Exception {
        Constantes.Roles rol = como.equals("artista") ? Constantes.Roles.ARTISTA
                : como.equals("pendiente") ? Constantes.Roles.ARTISTA_PENDIENTE : Constantes.Roles.CLIENTE;
        String uid = esperar(FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(como + "@musa.test", "clave123")).getUser().getUid();
        Map<String, Object> usuario = new HashMap<>();
        usuario.put("nombre", "Usuario " + como);
        usuario.put("correo", como + "@musa.test");
        usuario.put("celular", "3001234567");
        usuario.put("ciudad", "Bogotá");
        usuario.put("calificacion", 5.0);
        usuario.put("rol", (long) rol.getId());
        esperar(FirebaseFirestore.getInstance().document("usuarios/" + uid).set(usuario));
        if (rol == Constantes.Roles.ARTISTA) {
            Map<String, Object> artista = new HashMap<>(usuario);
            artista.put("nombreArtistico", "Artista de prueba");
            artista.put("solista", true);
            artista.put("totalShows", 0L);
            artista.put("showActivoMusico", "");
            esperar(FirebaseFirestore.getInstance().document("artistas/" + uid).set(artista));
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", rol.getId()).commit();
    }

    private static <T> T esperar(Task<T> tarea) {
        shadowOf(Looper.getMainLooper()).idle();
        return tarea.getResult();
    }

    private static void imprimirTextos(View vista) {
        if (vista.getVisibility() != View.VISIBLE)
            return;
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
            System.out.println("  " + ((TextView) vista).getText());
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++)
                imprimirTextos(((ViewGroup) vista).getChildAt(i));
    }
}
