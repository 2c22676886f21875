/*
 * Shared base for the musician-side screen tests, built on BackendBase, which supplies app and
 * esperar. musico() signs an artist up and writes the usuarios and artistas documents and the rol
 * preference, and must run before any helper that builds a path from uid. The document helpers
 * write and read Firestore paths, calling esperar so each async task has completed before
 * getResult. The view helpers collect visible texts depth-first and lay RecyclerViews out at a
 * fixed size so their rows exist, and siguiente hands over the intents the screens start.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Utilidades.Constantes.Roles;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The musician's screens: an artist signed in as the app leaves one (account, usuarios and artistas documents, rol),
 * documents written into the backend, and what the screen shows.
 */
public abstract class MusicoBase extends BackendBase {

    /**
     * Set by musico(); null before it, so paths built earlier would contain "null".
     */
    protected String uid;

    protected String musico() {
        // The sign-up task isn't awaited directly; esperar lets it finish before getUid is read.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("musico@musa.test", "clave123");
        esperar();
        uid = FirebaseAuth.getInstance().getUid();
        poner("usuarios/" + uid, "nombre", "Mario Músico", "celular", "3001112233");
        poner("artistas/" + uid, "nombre", "Mario Músico", "nombreArtistico", "Los Marios", "calificacion", 4.5,
                "urlFotoPerfil", "", "showActivoMusico", "");
        // commit writes the preference synchronously, so the rol is stored before any activity is
        // created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", Roles.ARTISTA.getId()).commit();
        return uid;
    }

    /** Writes a document from key/value pairs. */
    protected static void poner(String ruta, Object... kv) {
        // set replaces the whole document, so fields not listed are dropped from an existing one.
        FirebaseFirestore.getInstance().document(ruta).set(mapa(kv));
        esperar();
    }

    protected static Map<String, Object> mapa(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Keys sit at even indexes and values at odd ones. An odd count throws
        // ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a
        // repeated key keeps its last value.
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The document's fields, or null when it doesn't exist. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Object> leer(String ruta) {
        esperar();
        // getResult is read at once, relying on the preceding esperar to have completed the read.
        return FirebaseFirestore.getInstance().document(ruta).get().getResult().toObject(Map.class);
    }

    /** id -> fields of each document of a collection. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Map<String, Object>> coleccion(String ruta) {
        esperar();
        // LinkedHashMap keeps the documents in the order the query returned them.
        Map<String, Map<String, Object>> docs = new LinkedHashMap<>();
        for (QueryDocumentSnapshot d : FirebaseFirestore.getInstance().collection(ruta).get().getResult())
            docs.put(d.getId(), d.toObject(Map.class));
        return docs;
    }

    protected <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        // setup drives the activity through create, start and resume; a null intent becomes a
        // plain explicit intent for the class.
        T a = Robolectric.buildActivity(clase, intent == null ? new Intent(app, clase) : intent).setup().get();
        esperar();
        return a;
    }

    /** The texts a view shows, its visible descendants included, in order. */
    protected static List<String> textos(View v) {
        List<String> t = new ArrayList<>();
        juntar(v, t);
        return t;
    }

    private static void juntar(View v, List<String> t) {
        // A view that is INVISIBLE or GONE is skipped along with all its descendants.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are left out; EditTexts are TextViews, so typed text counts too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            t.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                juntar(((ViewGroup) v).getChildAt(i), t);
    }

    /** The visible view under raiz that shows exactly this text, or null. */
    protected static View conTexto(View raiz, String texto) {
        if (raiz.getVisibility() != View.VISIBLE)
            return null;
        // Returns the first exact match in depth-first order.
        if (raiz instanceof TextView && texto.contentEquals(((TextView) raiz).getText()))
            return raiz;
        if (raiz instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) {
                View v = conTexto(((ViewGroup) raiz).getChildAt(i), texto);
                if (v != null)
                    return v;
            }
        return null;
    }

    /** The rows a visible list shows: measured and laid out first, as the screen does. */
    protected static List<View> filas(RecyclerView rv) {
        // The list is 1080 px wide exactly and up to 5000 px tall; only rows that fit that height
        // become children, so a longer list is cut short.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 5000);
        List<View> f = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            f.add(rv.getChildAt(i));
        return f;
    }

    protected static Intent siguiente(Activity a) {
        // Each call takes the next started intent off Robolectric's queue, or null when none is
        // left.
        return shadowOf(a).getNextStartedActivity();
    }
}
