/*
 * Before every test the four Firebase entry points are reset and the app's providers are started
 * again, so no data, sign-in or listener carries over from one test to the next. A test calls a
 * repository or proxy, calls esperar, and then reads a Recibidos to see what arrived. Callbacks
 * are queued on the main looper, so their results are only visible after esperar has run.
 */
package com.evridex.musaapp.Repositorios;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evridex.musaapp.Arranque;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts from the seeded backend with nobody signed in; Recibidos keeps what a listener got.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendBase {

    protected Application app;

    @Before
    public void backendLimpio() throws Exception {
        FirebaseFirestore.reiniciar();
        FirebaseAuth.reiniciar();
        FirebaseStorage.reiniciar();
        FirebaseFunctions.reiniciar();
        app = RuntimeEnvironment.getApplication();
        // The providers start after the four resets, so they are set up against the reset state
        // and not against objects left over from the previous test.
        Arranque.iniciarProveedores(app);
    }

    protected static void esperar() {
        // Runs every task already queued on the main looper. Tests call it after each asynchronous
        // call and before they assert, or the listener would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lo que llegó al listener, en orden: "exito:tag", "falla:tag", "actualizacion:tag". */
    public static class Recibidos implements IProductionListener {
        /**
         * eventos and objetos grow together, one entry each per callback, so objetos at index i is
         * the payload that belongs to eventos at index i.
         */
        public final List<String> eventos = new ArrayList<>();
        public final List<Object> objetos = new ArrayList<>();

        @Override
        public void exito(String tag, Object o) {
            eventos.add("exito:" + tag);
            objetos.add(o);
        }

        @Override
        public void falla(String tag) {
            eventos.add("falla:" + tag);
            // falla has no payload, so null is added only to keep the two lists the same length.
            objetos.add(null);
        }

        @Override
        public void actualizacion(String tag, Object o) {
            eventos.add("actualizacion:" + tag);
            objetos.add(o);
        }

        public Object ultimo() {
            // Throws IndexOutOfBoundsException if nothing has arrived. After a falla it returns
            // null.
            return objetos.get(objetos.size() - 1);
        }
    }
}
