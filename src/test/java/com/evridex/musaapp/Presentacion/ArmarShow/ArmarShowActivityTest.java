/*
 * Robolectric tests of the screen where a client assembles a show request. The form is filled as a
 * user does it, including a round trip to the address list, and sending is checked against the
 * request documents written under each matching artist and against the notices shown on success
 * and failure. FirebaseFunctions.registrar sets the reply of the armarShowMusicos function for a
 * test, and Firestore documents are written and read directly to prepare and check data.
 */
package com.evridex.musaapp.Presentacion.ArmarShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.Pagos.ClienteBase;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.MisDireccionesActivity;
import com.evridex.musaapp.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArmarShowActivityTest extends ClienteBase {

    private ActivityController<ArmarShowActivity> pantalla;

    /**
     * The controller is kept in a field so llenar can pause, stop and restart this same activity;
     * esperar lets the first loads settle.
     */
    private ArmarShowActivity armar() {
        pantalla = Robolectric.buildActivity(ArmarShowActivity.class, new Intent(app, ArmarShowActivity.class)).setup();
        esperar();
        return pantalla.get();
    }

    /** Types in the genre search and taps the first suggestion, as the user does. */
    private static void elegirGenero(ArmarShowActivity a, String genero) throws InterruptedException {
        ((EditText) a.findViewById(R.id.etBuscarGenerosEvento)).setText(genero);
        ListView sugerencias = a.findViewById(R.id.lvGenerosBuscados);
        // Suggestions fill in asynchronously, so this polls up to 100 times, 20 ms apart (about
        // two seconds), until exactly one genre matches, then clicks position 0.
        for (int i = 0; i < 100 && sugerencias.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            esperar();
        }
        sugerencias.performItemClick(null, 0, 0);
        esperar();
    }

    /** Fills the whole form: name, detail, type, date and times, two genres, an address. */
    private void llenar(ArmarShowActivity a) throws Exception {
        ((EditText) a.findViewById(R.id.etNombreShow)).setText("Cumpleaños de Ana");
        ((EditText) a.findViewById(R.id.etDetalleDelEvento)).setText("Fiesta sorpresa en casa");
        ((Spinner) a.findViewById(R.id.spTipoDeEvento)).setSelection(2);
        // Tapping the date field opens the date picker; the two time pickers found by the
        // DialogoHora tag then give a start of 20:00 and an end of 22:30.
        tocar(a.findViewById(R.id.etFechaDeEvento));
        Calendar dia = Calendar.getInstance();
        // Ten days ahead keeps the event date in the future on whatever day the test runs.
        dia.add(Calendar.DATE, 10);
        elegirDia(a, dia);
        elegirHora(a, "DialogoHora", 20, 0);
        elegirHora(a, "DialogoHora", 22, 30);
        elegirGenero(a, "Salsa");
        elegirGenero(a, "Boleros");

        Map<String, Object> direccion = new HashMap<>();
        direccion.put("direccion", "Calle 80 # 10-20");
        direccion.put("barrio", "Chicó");
        direccion.put("latitud", "4.66");
        direccion.put("longitud", "-74.05");
        // Stored before the address screen opens, so its list has one entry to show.
        guardar("usuarios/" + uid + "/direcciones/d1", direccion);
        // button2 starts the address screen for a result; the form is paused and stopped as when
        // another activity covers it, and that screen is built from the recorded intent.
        tocar(a.findViewById(R.id.button2));
        pantalla.pause().stop();
        ShadowActivity.IntentForResult pedido = shadowOf(a).getNextStartedActivityForResult();
        MisDireccionesActivity mis = abrir(MisDireccionesActivity.class, pedido.intent);
        RecyclerView direcciones = mis.findViewById(R.id.fl_recycler_direcciones).findViewById(R.id.recyler_view);
        // The list marks its first address on its own; the user confirms it.
        assertEquals(View.VISIBLE, fila(direcciones, 0).findViewById(R.id.direccion_seleccionada).getVisibility());
        tocar(mis.findViewById(R.id.btnAgregarTarjeta));
        assertEquals(Activity.RESULT_OK, shadowOf(mis).getResultCode());
        // The result is handed back by hand and the form restarted and resumed, as on return from
        // the address screen.
        shadowOf(a).receiveResult(pedido.intent, shadowOf(mis).getResultCode(), shadowOf(mis).getResultIntent());
        pantalla.restart().start().resume();
        esperar();
    }

    @Test
    public void unShowArmadoLlegaALosArtistasDeSusGeneros() throws Exception {
        ArmarShowActivity a = armar();
        llenar(a);
        assertTrue(a.findViewById(R.id.btnSolicitarEvento).isEnabled());
        // The date field ends up showing the chosen range in brackets; the full text is the
        // failure message.
        assertTrue(texto(a.findViewById(android.R.id.content), R.id.etFechaDeEvento), texto(a.findViewById(android.R.id.content), R.id.etFechaDeEvento).contains("(20:00 - 22:30)"));
        // The guest slider goes up and back to its start: 5 guests again.
        ((SeekBar) a.findViewById(R.id.seekBar)).setProgress(50);
        ((SeekBar) a.findViewById(R.id.seekBar)).setProgress(0);

        tocar(a.findViewById(R.id.btnSolicitarEvento));
        assertTrue(aviso(a).contains(app.getString(R.string.solicitudArmarShow)));
        // The progress dialog must be gone once the success notice is up.
        assertFalse(cargando(a));
        // Salsa reaches Sabor Caribe, Boleros Trío Los Andes; Luna Jazz plays neither.
        assertEquals(1, cuantos("artistas/art_sabor_caribe/solicitudesPropuestas"));
        assertEquals(0, cuantos("artistas/art_luna_jazz/solicitudesPropuestas"));
        DocumentSnapshot s = FirebaseFirestore.getInstance().collection("artistas/art_los_andes/solicitudesPropuestas").get().getResult().iterator().next();
        Map<String, Object> solicitud = s.toObject(Map.class);
        assertEquals("Cumpleaños de Ana", solicitud.get("nombrePropuesta"));
        // Position 2 of the event type spinner, chosen in llenar.
        assertEquals("Boda", solicitud.get("tipoEvento"));
        // 20:00 to 22:30 is stored as 2 hours and 30 minutes; Firestore returns whole numbers as
        // Long, hence 2L.
        assertEquals(2L, solicitud.get("duracionHoras"));
        assertEquals(30L, solicitud.get("duracionMinutos"));
        // Five guests because the slider was moved back to 0 before sending.
        assertEquals(5L, solicitud.get("numeroInvitados"));
        assertEquals("Calle 80 # 10-20", ((Map<?, ?>) solicitud.get("direccion")).get("direccion"));

        // The big button of the success notice closes the screen.
        tocar(unBoton(a).getDialog().findViewById(R.id.btnGrandeDialogoUnBtn));
        assertTrue(a.isFinishing());
    }

    @Test
    public void elEnvioSeHabilitaConTodoYUnGeneroRepetidoSeRechaza() throws Exception {
        ArmarShowActivity a = armar();
        // Empty form: sending is disabled.
        assertFalse(a.findViewById(R.id.btnSolicitarEvento).isEnabled());
        ((EditText) a.findViewById(R.id.etNombreShow)).setText("Cumpleaños de Ana");
        elegirGenero(a, "Salsa");
        // The same genre a second time only raises a toast; the list of chosen genres keeps one
        // item.
        elegirGenero(a, "Salsa");
        assertEquals("El genero ya estaba seleccionado anteriormente", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // A name plus a genre still leaves the button disabled.
        assertFalse(a.findViewById(R.id.btnSolicitarEvento).isEnabled());
    }

    @Test
    public void unEnvioFallidoMuestraElErrorSinDejarLaBarra() throws Exception {
        // First the function throws, so the notice carries the error title and the progress dialog
        // is gone.
        FirebaseFunctions.registrar("armarShowMusicos", datos -> {
            throw new FirebaseException("UNAVAILABLE");
        });
        ArmarShowActivity a = armar();
        llenar(a);
        tocar(a.findViewById(R.id.btnSolicitarEvento));
        assertTrue(aviso(a).contains(app.getString(R.string.err_armando_show_titulo)));
        assertFalse(cargando(a));

        // Then the function answers sin artistas, which gives the description error; the first
        // notice is closed before sending again.
        FirebaseFunctions.registrar("armarShowMusicos", datos -> "sin artistas");
        tocar(unBoton(a).getDialog().findViewById(R.id.btnGrandeDialogoUnBtn));
        tocar(a.findViewById(R.id.btnSolicitarEvento));
        assertTrue(aviso(a).contains(app.getString(R.string.err_armando_show_descr)));
        assertFalse(cargando(a));
    }

    @Test
    public void escribirAntesDeQueLleguenLosGenerosNoRompeLaPantalla() {
        // With the genre document deleted there is nothing to search, so typing must leave the
        // suggestion list with no adapter instead of crashing.
        FirebaseFirestore.getInstance().document("recursos/generos").delete();
        esperar();
        ArmarShowActivity a = armar();
        ((EditText) a.findViewById(R.id.etBuscarGenerosEvento)).setText("Sal");
        esperar();
        assertNull(((ListView) a.findViewById(R.id.lvGenerosBuscados)).getAdapter());
    }
}
