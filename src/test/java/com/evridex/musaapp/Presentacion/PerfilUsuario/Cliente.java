package com.evridex.musaapp.Presentacion.PerfilUsuario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Un cliente con cuenta, su documento usuarios/{uid} y el rol guardado como los dejan el registro y el inicio de sesión. */
public final class Cliente {

    private Cliente() {
    }

    /**
     * Signs up with fixed credentials and writes a default profile (name, city, phone, rating
     * 4.5); rol goes both into the document and into preferences.
     */
    public static String entrar(Application app, int rol, Object... campos) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("camila@correo.example", "clave123");
        // Runs queued main-thread work so the sign-up has finished before getUid is read.
        shadowOf(Looper.getMainLooper()).idle();
        String uid = FirebaseAuth.getInstance().getUid();
        // El registro deja el nombre en la cuenta.
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Camila Ruiz").build());
        Map<String, Object> usuario = new HashMap<>();
        usuario.put("nombre", "Camila Ruiz");
        usuario.put("correo", "camila@correo.example");
        usuario.put("ciudad", "Bogotá");
        usuario.put("celular", "+57 3004445566");
        usuario.put("calificacion", 4.5);
        usuario.put("rol", rol);
        // Extra pairs are put after the defaults, so a repeated name wins: entrar(app, 0,
        // "ciudad", "Medellín") stores Medellín instead of Bogotá. An odd count throws
        // ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException.
        for (int i = 0; i < campos.length; i += 2) {
            usuario.put((String) campos[i], campos[i + 1]);
        }
        FirebaseFirestore.getInstance().document("usuarios/" + uid).set(usuario);
        // commit writes synchronously, so the role is in preferences before the uid is returned.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", rol).commit();
        return uid;
    }

    /** Campos dados como pares nombre, valor. */
    public static Map<String, Object> mapa(Object... campos) {
        // Read two at a time, name then value; a later duplicate name overwrites the earlier one.
        Map<String, Object> datos = new HashMap<>();
        for (int i = 0; i < campos.length; i += 2) {
            datos.put((String) campos[i], campos[i + 1]);
        }
        return datos;
    }

    public static void guardar(String ruta, Object... campos) {
        // set replaces the whole document with just these fields, and the write is not waited for
        // here.
        FirebaseFirestore.getInstance().document(ruta).set(mapa(campos));
    }

    /** Los campos del documento, o null si no existe. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> leer(String ruta) {
        // The result is taken at once with no idling, so the read must already be complete;
        // Tasks.getResult throws IllegalStateException on an unfinished task.
        DocumentSnapshot d = FirebaseFirestore.getInstance().document(ruta).get().getResult();
        return d.exists() ? (Map<String, Object>) d.toObject(Map.class) : null;
    }

    /**
     * Every document of the collection as a map, in the order the query returns them; an empty
     * collection gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> todos(String coleccion) {
        List<Map<String, Object>> lista = new ArrayList<>();
        for (DocumentSnapshot d : FirebaseFirestore.getInstance().collection(coleccion).get().getResult()) {
            lista.add((Map<String, Object>) d.toObject(Map.class));
        }
        return lista;
    }

    public static String texto(View raiz, int id) {
        // A view of another type throws ClassCastException, a missing id NullPointerException.
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** La vista del diálogo abierto con esa etiqueta. */
    public static View dialogo(FragmentActivity pantalla, String tag) {
        // Idling first commits the fragment transaction of a dialog shown by a click, which
        // findFragmentByTag needs in order to find it.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) pantalla.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** La fila en la posición dada, ya dispuesta en pantalla. */
    public static View fila(RecyclerView lista, int posicion) {
        // An exact 1080 by 4000 pixel measure and layout makes the RecyclerView bind its rows; a
        // row that does not fit in that height has no view holder, and the lookup below then
        // throws NullPointerException.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }
}
