/*
 * Gives the client-side tests a signed-in client and a few shared helpers. entrarComoCliente
 * creates the auth account, sets the display name and optional photo, writes usuarios/{uid}, and
 * stores rol and token in the default preferences. Each backend call goes through resultado, which
 * calls esperar before taking the Task result, so every read sees settled data. abrir and tocar
 * also call esperar after acting, so a test can assert straight after them.
 */
package com.evridex.musaapp.Presentacion.Dash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A signed-in client as the login leaves one (account, usuarios/{uid}, the stored rol), and the
 * few moves the client-side tests share: open a screen, tap, read and write the backend.
 */
public abstract class ClienteBase extends BackendBase {

    /**
     * Null until entrarComoCliente runs; tests build paths such as usuarios/{uid} from it.
     */
    protected String uid;

    /**
     * rol is written twice: as a long in the user document and as an int in preferences, so
     * screens that read either source see the same value.
     */
    protected void entrarComoCliente(int rol, boolean conFoto) {
        uid = resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword("cliente@musa.test", "clave123"))
                .getUser().getUid();
        UserProfileChangeRequest.Builder perfil = new UserProfileChangeRequest.Builder().setDisplayName("Carla Cliente");
        // Only the auth profile's photo depends on conFoto; the user document always gets
        // urlFotoPerfil.
        if (conFoto)
            perfil.setPhotoUri(Uri.parse("https://fotos.example/clientes/carla.jpg"));
        resultado(FirebaseAuth.getInstance().getCurrentUser().updateProfile(perfil.build()));
        escribir("usuarios/" + uid, "nombre", "Carla Cliente", "ciudad", "Bogotá", "calificacion", 4.5,
                "rol", (long) rol, "urlFotoPerfil", "https://fotos.example/clientes/carla.jpg", "token", "tok-1");
        // commit() writes synchronously, so the screen opened next already sees rol and token.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", rol).putString("token", "tok-1").commit();
    }

    /**
     * getResult() is only valid once the task has finished, which is why esperar runs first.
     */
    protected static <T> T resultado(Task<T> tarea) {
        esperar();
        return tarea.getResult();
    }

    /**
     * Arguments alternate key and value; for example ("a/b", "x", 1, "y", 2) writes {x=1, y=2}. An
     * odd count throws on campos[i + 1]. set() replaces the whole document.
     */
    protected static void escribir(String ruta, Object... campos) {
        Map<String, Object> datos = new HashMap<>();
        for (int i = 0; i < campos.length; i += 2)
            datos.put((String) campos[i], campos[i + 1]);
        resultado(FirebaseFirestore.getInstance().document(ruta).set(datos));
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> leer(String ruta) {
        return (Map<String, Object>) resultado(FirebaseFirestore.getInstance().document(ruta).get()).toObject(Map.class);
    }

    protected static <T extends Activity> T abrir(Class<T> pantalla, Intent intent) {
        // setup() drives the activity through create, start and resume, and esperar then lets its
        // backend loads finish.
        T actividad = Robolectric.buildActivity(pantalla, intent).setup().get();
        esperar();
        return actividad;
    }

    protected static void tocar(View vista) {
        vista.performClick();
        esperar();
    }

    /** Row pos of the list as its adapter binds it (into holder when given: a recycled row). */
    @SuppressWarnings("unchecked")
    protected static View fila(RecyclerView lista, int pos, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adaptador = lista.getAdapter();
        // A null holder gets a fresh view; passing an existing holder rebinds it the way a
        // recycled row would be.
        if (holder == null)
            holder = adaptador.createViewHolder(lista, adaptador.getItemViewType(pos));
        adaptador.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    protected static List<String> textos(RecyclerView lista, int idTexto) {
        List<String> textos = new ArrayList<>();
        // A list with no adapter yields an empty list. Every row is bound into a new holder, so
        // off-screen rows are read too.
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getItemCount(); i++)
            textos.add(((TextView) fila(lista, i, null).findViewById(idTexto)).getText().toString());
        return textos;
    }

    protected static Intent siguiente(Activity actividad) {
        // Each call consumes the next started intent and returns null once none is left, so
        // repeated taps must be checked in order.
        return shadowOf(actividad).getNextStartedActivity();
    }
}
