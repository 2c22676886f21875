/*
 * Shared helpers for screen tests on top of BackendBase, whose esperar flushes pending work.
 * usuario creates a signed-in account with an optional usuarios document. guardar, leer and
 * resultado wrap Firestore and Auth tasks and flush before taking a result. dialogo and pulsar
 * find the dialog currently showing under one of two fragment tags, and siguiente with pantalla
 * report which screen was started next.
 */
package com.evridex.musaapp.Presentacion.Login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * What the screen tests of login, registration, help, chat and report share: users put in the
 * backend, the open dialog, the polling threads of the forms, the next screen.
 */
public abstract class PantallaBase extends BackendBase {

    /** Cuenta de correo con su documento usuarios (rol null: sin documento); queda con sesión. */
    protected String usuario(String correo, Long rol) {
        // Every account gets the password "clave123", which the tests type to sign in.
        String uid = resultado(FirebaseAuth.getInstance().createUserWithEmailAndPassword(correo, "clave123"))
                .getUser().getUid();
        // A null role leaves the account with no usuarios document, for the missing-registration
        // case.
        if (rol != null) {
            Map<String, Object> doc = new HashMap<>();
            doc.put("nombre", "Ana Ruiz");
            doc.put("correo", correo);
            doc.put("celular", "+573001112233");
            doc.put("ciudad", "Bogotá");
            doc.put("calificacion", 5.0);
            doc.put("rol", rol);
            guardar("usuarios/" + uid, doc);
        }
        return uid;
    }

    protected static void guardar(String ruta, Map<String, Object> datos) {
        // set replaces the whole document.
        resultado(FirebaseFirestore.getInstance().document(ruta).set(datos));
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> leer(String ruta) {
        // toObject(Map.class) returns the fields as a map, or null when the document does not
        // exist.
        return (Map<String, Object>) resultado(FirebaseFirestore.getInstance().document(ruta).get()).toObject(Map.class);
    }

    protected static <T> T resultado(Task<T> tarea) {
        // Flushes first so the task has finished; getResult throws if the task failed.
        esperar();
        return tarea.getResult();
    }

    /** Los formularios se revisan en hilos cada 500 ms: deja pasar una vuelta. */
    protected static void esperarHilos() {
        try {
            // 700 ms covers one 500 ms polling round with room to spare. It is a real sleep
            // because those threads run on wall time.
            Thread.sleep(700);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        esperar();
    }

    protected <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible.
        T actividad = Robolectric.buildActivity(clase, intent).setup().get();
        esperar();
        return actividad;
    }

    /** Sin red: BaseProxy lee la red activa. */
    protected void sinRed() {
        // With no active network info the app's network check sees no connection.
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    protected int rolGuardado() {
        // -1 when no role has been saved.
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("rol", -1);
    }

    protected static Intent siguiente(Activity actividad) {
        // Removes and returns the next started intent, or null if none is queued, so a second call
        // gives the one after it.
        return shadowOf(actividad).getNextStartedActivity();
    }

    protected static String pantalla(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** El diálogo de uno o dos botones abierto: "título | descripción", o null. */
    protected static String dialogo(FragmentActivity actividad) {
        Dialog d = dialogoAbierto(actividad);
        if (d == null) {
            return null;
        }
        // The one-button ids are tried first, then the two-button ids. If neither exists this
        // throws.
        TextView titulo = d.findViewById(R.id.tvTituloDialogoUnBtn) != null
                ? d.findViewById(R.id.tvTituloDialogoUnBtn) : d.findViewById(R.id.tvTituloDialogoDosBtn);
        TextView descripcion = d.findViewById(R.id.tvDescripcionDialogoUnBtn) != null
                ? d.findViewById(R.id.tvDescripcionDialogoUnBtn) : d.findViewById(R.id.tvDescripcionDialogoDosBtn);
        return titulo.getText() + " | " + descripcion.getText();
    }

    protected String texto(int id) {
        return app.getString(id);
    }

    /** Pulsa el botón grande (o el pequeño) del diálogo abierto. */
    protected static void pulsar(FragmentActivity actividad, boolean grande) {
        Dialog d = dialogoAbierto(actividad);
        // A one-button dialog has only btnGrandeDialogoUnBtn, so grande is ignored there.
        int id = d.findViewById(R.id.btnGrandeDialogoUnBtn) != null ? R.id.btnGrandeDialogoUnBtn
                : grande ? R.id.btnGrandeDialogoDosBtn : R.id.btnPequenioDialogoDosBtn;
        d.findViewById(id).performClick();
        esperar();
    }

    protected static boolean cargando(FragmentActivity actividad) {
        // Loading is shown by a fragment tagged progressBar, so its presence means a wait is on
        // screen.
        return actividad.getSupportFragmentManager().findFragmentByTag("progressBar") != null;
    }

    private static Dialog dialogoAbierto(FragmentActivity actividad) {
        esperar();
        // The one-button tag is checked first. A dialog counts only if its fragment exists and the
        // dialog is showing; otherwise the result is null.
        for (String etiqueta : new String[]{"dialogoUnBoton", "dialogoDosBotones"}) {
            Fragment f = actividad.getSupportFragmentManager().findFragmentByTag(etiqueta);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }
}
