/*
 * Shared base for the tests of the artist's screens, built on BackendBase. It signs in a test
 * artist and writes the artist's document, reads and writes store documents, lets the main looper
 * settle, and looks up views, dialogs, sections and started activities. entrarComoArtista must run
 * first, because it sets uid and the store paths use it. Each store call is followed by esperar
 * before its task's result is read, and UI steps by asentar, so the next check sees settled state.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Utilidades.Constantes.Roles;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An artist signed in as the app leaves one after login (account, stored rol, artistas/{uid}), and
 * the store and screen look-ups the artist's screens' tests share.
 */
public abstract class ArtistaBase extends BackendBase {

    /**
     * Account id of the artist signed in by entrarComoArtista; null until that runs.
     */
    protected String uid;

    /** campos: name, value, name, value... of the artist's document. */
    protected String entrarComoArtista(Object... campos) {
        // Creating the account also signs it in, so getUid right after gives the new artist's id.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("artista@musa.test", "clave123");
        esperar();
        uid = FirebaseAuth.getInstance().getUid();
        // The stored rol marks the session as an artist's, as login does.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", Roles.ARTISTA.getId()).commit();
        escribir("artistas/" + uid, campos);
        return uid;
    }

    protected static void escribir(String ruta, Object... campos) {
        Map<String, Object> datos = new HashMap<>();
        // Names and values are taken in pairs; an odd count fails on the last name, and a name
        // that is not a String throws ClassCastException.
        for (int i = 0; i < campos.length; i += 2)
            datos.put((String) campos[i], campos[i + 1]);
        // set without merge replaces the whole document, dropping fields from any earlier write.
        FirebaseFirestore.getInstance().document(ruta).set(datos);
        esperar();
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> leer(String ruta) {
        Task<DocumentSnapshot> t = FirebaseFirestore.getInstance().document(ruta).get();
        esperar();
        // A missing document gives null rather than an empty map.
        return t.getResult().exists() ? t.getResult().toObject(Map.class) : null;
    }

    /** Ids of the documents in a collection. */
    protected static List<String> documentos(String ruta) {
        List<String> ids = new ArrayList<>();
        Task<com.google.firebase.firestore.QuerySnapshot> t = FirebaseFirestore.getInstance().collection(ruta).get();
        esperar();
        for (DocumentSnapshot d : t.getResult())
            ids.add(d.getId());
        return ids;
    }

    /** Lets the store's answers, Glide and the fragment transactions settle. */
    protected static void asentar() {
        // Three rounds of 200 ms on the main looper, so work posted by work that ran in an earlier
        // round also gets to run.
        for (int i = 0; i < 3; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    protected static void clic(Activity a, int id) {
        a.findViewById(id).performClick();
        asentar();
    }

    protected static DialogFragment dialogo(FragmentActivity a, String tag) {
        // Settles first so that a dialog shown by a pending commit is found; returns null when no
        // fragment has the tag.
        asentar();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static View enDialogo(FragmentActivity a, String tag, int id) {
        return dialogo(a, tag).getDialog().findViewById(id);
    }

    protected static ArtistProfileActivity abrirPerfil(String pago) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArtistProfileActivity.class);
        if (pago != null)
            i.putExtra("pago", pago);
        ArtistProfileActivity a = Robolectric.buildActivity(ArtistProfileActivity.class, i).setup().get();
        asentar();
        return a;
    }

    protected static Fragment seccion(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_fragmentos);
    }

    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    protected static void escribirEn(View raiz, int id, String texto) {
        ((TextView) raiz.findViewById(id)).setText(texto);
        asentar();
    }

    /** A picture in the app's files, as the gallery would hand it over. */
    protected File foto(String nombre) throws Exception {
        File f = new File(app.getCacheDir(), nombre);
        try (FileOutputStream salida = new FileOutputStream(f)) {
            // An 8x8 PNG is enough to drive the upload.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        return f;
    }

    /** Plays the gallery: answers the picker the screen started with the picture. */
    protected static void elegirEnGaleria(Activity a, File foto) {
        ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
        // The started intent wraps the gallery request in EXTRA_INTENT, as a chooser does; the
        // request must ask for images.
        Intent pedidoReal = pedido.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pedidoReal.getAction());
        assertEquals("image/*", pedidoReal.getType());
        // The result is delivered against the outer intent that was started, with the file's URI
        // as data.
        shadowOf(a).receiveResult(pedido.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        asentar();
    }

    protected static String siguiente(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Gives the next started activity's class name, or its action when it has no component, or
        // null if none was started; each call takes one intent off the queue.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }
}
