/*
 * Tests the artist's catalogue of shows, split into in-person and online pages, and the
 * step-by-step editor ArtistaModificarShowsActivity that adds or edits one. Shows are seeded under
 * artistas/uid/servicios. The editor goes through its steps in order: type for new shows, duration
 * on a picker, number of songs, title and description, then price, each step's Siguiente leading
 * on. Helpers open dialogs by tag after waiting, tap picker neighbours with touch events and type
 * prices digit by digit. The tests then read the saved service document.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.ArtistaModificarShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion.ShowsPresencialesFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion.ShowsVirtualesFragment;
import com.evridex.musaapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

public class ArtistaShowsActivityTest extends MusicoBase {

    /**
     * Each seeded show lasts 2 h 30 min with 5 songs; only name, type and price vary.
     */
    private void show(String id, String nombre, boolean presencial, long valor) {
        poner("artistas/" + uid + "/servicios/" + id, "nombre", nombre, "descripcion", "Boleros", "presencial", presencial,
                "numeroCanciones", 5L, "tiempoHoras", 2L, "tiempoMinutos", 30L, "valor", valor);
    }

    /**
     * Finds the page fragment of the given class and returns its list, failing the test if no such
     * page is attached.
     */
    private static RecyclerView lista(FragmentActivity a, Class<?> pagina) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (pagina.isInstance(f))
                return f.getView().findViewById(R.id.recyler_view);
        throw new AssertionError("sin página " + pagina);
    }

    static Dialog dialogo(FragmentActivity a, String tag) {
        // Waits first: a dialog fragment added by a click is committed later, and
        // findFragmentByTag returns null before that.
        esperar();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** A tap as a finger gives it: down, then up. */
    static void tocar(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t; the up comes 50 ms later at the same point (10, 10)
        // inside the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static void clic(FragmentActivity a, int id) {
        a.findViewById(id).performClick();
        esperar();
    }

    @Test
    public void listaLosShowsPorTipoYBorraUnoTrasConfirmar() {
        musico();
        show("s1", "Serenata corta", true, 80000);
        show("s2", "Serenata larga", true, 150000);
        show("s3", "Concierto en línea", false, 60000);
        ArtistaShowsActivity a = abrir(ArtistaShowsActivity.class, null);

        List<View> presenciales = filas(lista(a, ShowsPresencialesFragment.class));
        assertEquals(2, presenciales.size());
        // In the expected order "Serenata larga" (150000) comes before "Serenata corta" (80000).
        assertTrue(textos(presenciales.get(0)).toString(), textos(presenciales.get(0)).contains("Serenata larga"));
        assertTrue(textos(presenciales.get(1)).contains("$80,000"));
        assertTrue(textos(filas(lista(a, ShowsVirtualesFragment.class)).get(0)).contains("Concierto en línea"));

        // Row 1 is s1; its delete icon asks for confirmation in dialogoDosBotones, and the large
        // button deletes the document.
        presenciales.get(1).findViewById(R.id.iv_borrar_show_musico).performClick();
        dialogo(a, "dialogoDosBotones").findViewById(R.id.btnGrandeDialogoDosBtn).performClick();
        esperar();
        assertNull(leer("artistas/" + uid + "/servicios/s1"));
        // The list is laid out again after the delete and holds one in-person row.
        assertEquals(1, filas(lista(a, ShowsPresencialesFragment.class)).size());
    }

    /** Step 2's picker: one tap on the hour above or below, then Listo; says whether Siguiente is enabled. */
    private static boolean duracion(FragmentActivity w, int vecino) {
        // The duration and price pickers both use the "ruleta" tag; returning the enabled state
        // lets tests check that a zero duration blocks the next step.
        clic(w, R.id.clDuracionShow);
        Dialog d = dialogo(w, "ruleta");
        tocar(d.findViewById(vecino));
        d.findViewById(R.id.btnTiempo).performClick();
        esperar();
        return w.findViewById(R.id.btnSiguienteDuracion).isEnabled();
    }

    private static void precio(FragmentActivity w, String digitos) {
        clic(w, R.id.clValorShow);
        Dialog d = dialogo(w, "ruleta");
        EditText et = d.findViewById(R.id.tvPrecioTotal);
        // Digits go in one at a time, as keystrokes.
        for (char c : digitos.toCharArray())
            et.append(String.valueOf(c));
        d.findViewById(R.id.btnContinuarCambio).performClick();
        esperar();
    }

    @Test
    public void agregaUnShowVirtualConElPrecioDeLaTarifa() {
        musico();
        ArtistaShowsActivity a = abrir(ArtistaShowsActivity.class, null);
        a.findViewById(R.id.btn_agregar_artistas_shows).performClick();
        // The editor is built by hand to keep its controller for the pause/resume round trip
        // below.
        ActivityController<ArtistaModificarShowsActivity> c = Robolectric.buildActivity(ArtistaModificarShowsActivity.class, siguiente(a)).setup();
        ArtistaModificarShowsActivity w = c.get();
        esperar();

        // New shows start at the type step; cl_virtual picks the online type.
        clic(w, R.id.cl_virtual);
        clic(w, R.id.btnSiguiente);
        // Duration starts at zero, so Siguiente is disabled until a time is chosen.
        assertFalse(w.findViewById(R.id.btnSiguienteDuracion).isEnabled());
        // Trace: one hour up gives 1 h 0 min and enables Siguiente; one down returns to 0 h 0 min
        // and disables it; up again restores 1 h, the saved tiempoHoras.
        assertTrue(duracion(w, R.id.tvMayor1Horas));
        assertFalse("0 h 0 min no sirve", duracion(w, R.id.tvMenor1Horas));
        assertTrue(duracion(w, R.id.tvMayor1Horas));
        clic(w, R.id.btnSiguienteDuracion);
        // Three taps on the neighbour above count songs up to 3, the saved numeroCanciones.
        for (int i = 0; i < 3; i++)
            tocar(w.findViewById(R.id.tvMayor1));
        clic(w, R.id.btnSiguienteCanciones);
        ((EditText) w.findViewById(R.id.etTituloShowNuevo)).setText("Boleros en línea");
        ((EditText) w.findViewById(R.id.etDescripcionShowNuevo)).setText("Tres boleros por video");
        clic(w, R.id.btnSiguiente);
        precio(w, "100000");
        // A price of 100000 typed in the picker shows as "$135,000" and is saved as 135000.
        assertEquals("$135,000", ((android.widget.TextView) w.findViewById(R.id.tvValorShow)).getText().toString());
        // Pausing and resuming before saving checks that the entered values survive the lifecycle
        // round trip.
        c.pause().resume();
        clic(w, R.id.btnAgregarShowNuevo);

        Map<String, Map<String, Object>> servicios = coleccion("artistas/" + uid + "/servicios");
        assertEquals(1, servicios.size());
        Map<String, Object> s = servicios.values().iterator().next();
        assertEquals("Boleros en línea", s.get("nombre"));
        assertEquals(false, s.get("presencial"));
        assertEquals(1L, ((Number) s.get("tiempoHoras")).longValue());
        assertEquals(3L, ((Number) s.get("numeroCanciones")).longValue());
        assertEquals(135000L, ((Number) s.get("valor")).longValue());
        // Saving finishes the editor.
        assertTrue(w.isFinishing());
    }

    @Test
    public void editaUnShowDesdeSuFila() {
        musico();
        show("s1", "Serenata", true, 80000);
        ArtistaShowsActivity a = abrir(ArtistaShowsActivity.class, null);
        // The row's edit icon starts the editor for s1, so the same document is updated rather
        // than a new one added.
        filas(lista(a, ShowsPresencialesFragment.class)).get(0).findViewById(R.id.iv_artistas_shows).performClick();
        Intent editar = siguiente(a);
        ArtistaModificarShowsActivity w = abrir(ArtistaModificarShowsActivity.class, editar);

        // Passing each step unchanged keeps the seeded 2 hours and 5 songs.
        clic(w, R.id.btnSiguiente);
        clic(w, R.id.btnSiguienteDuracion);
        clic(w, R.id.btnSiguienteCanciones);
        ((EditText) w.findViewById(R.id.etTituloShowNuevo)).setText("Serenata de gala");
        clic(w, R.id.btnSiguiente);
        // 150000 typed becomes 200000 saved.
        precio(w, "150000");
        clic(w, R.id.btnAgregarShowNuevo);

        Map<String, Object> s = leer("artistas/" + uid + "/servicios/s1");
        assertEquals("Serenata de gala", s.get("nombre"));
        assertEquals(200000L, ((Number) s.get("valor")).longValue());
        assertEquals(2L, ((Number) s.get("tiempoHoras")).longValue());
        assertEquals(5L, ((Number) s.get("numeroCanciones")).longValue());
        assertTrue(w.isFinishing());

        // A second edit down to 0 hours saves 0 hours.
        filas(lista(a, ShowsPresencialesFragment.class)).get(0).findViewById(R.id.iv_artistas_shows).performClick();
        w = abrir(ArtistaModificarShowsActivity.class, siguiente(a));
        clic(w, R.id.btnSiguiente);
        // This call's result is ignored: it moves 2 h to 1 h. The next call reaches 0 h with
        // Siguiente still enabled, unlike the 0 h 0 min case in the online test.
        duracion(w, R.id.tvMenor1Horas);
        assertTrue(duracion(w, R.id.tvMenor1Horas));
        clic(w, R.id.btnSiguienteDuracion);
        clic(w, R.id.btnSiguienteCanciones);
        clic(w, R.id.btnSiguiente);
        // Songs, title and price are passed untouched, and tiempoHoras ends at 0.
        clic(w, R.id.btnAgregarShowNuevo);
        assertEquals(0L, ((Number) leer("artistas/" + uid + "/servicios/s1").get("tiempoHoras")).longValue());
    }
}
