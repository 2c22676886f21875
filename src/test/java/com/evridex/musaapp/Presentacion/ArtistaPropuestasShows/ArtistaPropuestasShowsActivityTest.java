/*
 * Drives the artist's screen of client event requests against the test backend, seeding request
 * documents under the signed-in artist and reading back what the screen writes. Each test calls
 * musico() first so uid is set. It then seeds one request whose estado decides what the row
 * offers: 1 a proposal to make, 2 a proposal already sent, -1 a cancelled show. It opens the
 * activity and works its rows and the fragment shown in flContenedorFragments. Writes are checked
 * in both the artist's request and the client's propuestasShows copy, which share the request id.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArtistaShows.MusicoBase;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;

import org.junit.Test;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ArtistaPropuestasShowsActivityTest extends MusicoBase {

    /**
     * Client id shared by the artist's request (idCliente) and the client-side paths the tests
     * read, so both copies line up.
     */
    private static final String CLIENTE = "cli_ana";

    /** An event request as the armarShowMusicos function leaves it in the artist's list. */
    private void solicitud(String id, long estado) {
        // The event is dated 20 days ahead and the notification 2 days back, counted in 86400000
        // ms days from the current clock, so the event is still ahead when the screen loads.
        poner("artistas/" + uid + "/solicitudesPropuestas/" + id, "idCliente", CLIENTE, "nombreCliente", "Ana Cliente",
                "calificacionCliente", 4.0, "tipoEvento", "Boda", "nombrePropuesta", "Boda de Ana",
                "detallesEvento", "Vals y boleros", "espacio", "Salón", "numeroInvitados", 80L,
                "duracionHoras", 2L, "duracionMinutos", 0L, "estado", estado,
                "direccion", mapa("direccion", "Calle 1 # 2-3", "infoVivienda", "Casa", "barrio", "Chapinero"),
                "fechaEvento", new Timestamp(new Date(System.currentTimeMillis() + 20 * 86400000L)),
                "fechaNotificacion", new Timestamp(new Date(System.currentTimeMillis() - 2 * 86400000L)));
    }

    private ArtistaPropuestasShowsActivity abrir() {
        return abrir(ArtistaPropuestasShowsActivity.class, null);
    }

    /**
     * Asserts the list holds exactly one row, which holds because each test seeds a single
     * request.
     */
    private static View fila(ArtistaPropuestasShowsActivity a) {
        List<View> f = filas((RecyclerView) a.findViewById(R.id.recyler_view));
        assertEquals(1, f.size());
        return f.get(0);
    }

    /** A view of the screen shown in the container (the top bar repeats some ids). */
    private static View vista(ArtistaPropuestasShowsActivity a, int id) {
        return a.findViewById(R.id.flContenedorFragments).findViewById(id);
    }

    /**
     * Waiting after the click lets the screen's backend writes and fragment changes land before
     * the next lookup.
     */
    private static void clic(ArtistaPropuestasShowsActivity a, int id) {
        vista(a, id).performClick();
        esperar();
    }

    private static String texto(ArtistaPropuestasShowsActivity a, int id) {
        return ((TextView) vista(a, id)).getText().toString();
    }

    /** In a Colombian phone the price reads "$135.000": the proposal must still carry 135000. */
    @Test
    public void proponerUnShowConPrecioEnPesos() {
        // The default locale is switched to Spanish (Colombia), where the thousands separator is a
        // dot, and restored in finally so later tests keep their own formatting.
        Locale antes = Locale.getDefault();
        Locale.setDefault(new Locale("es", "CO"));
        try {
            musico();
            solicitud("e1", 1);
            ArtistaPropuestasShowsActivity a = abrir();
            fila(a).findViewById(R.id.btnVerPropuesta).performClick();
            esperar();
            assertEquals("Ana Cliente", texto(a, R.id.tvNombreCliente));
            // With estado 1 the detail offers "Proponer Show"; the second test shows estado 2
            // turning the same button into "Ver Mi Propuesta".
            assertEquals("Proponer Show", texto(a, R.id.btn_dialogo_calendario));
            clic(a, R.id.btn_dialogo_calendario);

            ((EditText) vista(a, R.id.etDetalleShow)).setText("Trío de boleros, dos horas");
            clic(a, R.id.etPrecioShow);
            Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Dialogo precio")).getDialog();
            EditText et = d.findViewById(R.id.tvPrecioTotal);
            // Digits are appended one at a time, as keystrokes would arrive, rather than set in
            // one go.
            for (char c : "100000".toCharArray())
                et.append(String.valueOf(c));
            d.findViewById(R.id.btnContinuarCambio).performClick();
            esperar();
            // Typing 100000 yields a shown price of 135000, here formatted with the Colombian dot
            // separator.
            assertEquals("$135.000", texto(a, R.id.etPrecioShow));
            assertTrue(vista(a, R.id.btnEnviarPropuesta).isEnabled());
            clic(a, R.id.btnEnviarPropuesta);

            Map<String, Object> p = leer("usuarios/" + CLIENTE + "/propuestasShows/e1");
            // The stored valor is the number 135000 even though the screen showed dot-separated
            // text.
            assertEquals(135000.0, ((Number) p.get("valor")).doubleValue(), 0);
            assertEquals("Los Marios", p.get("nombreMusico"));
            assertEquals("Boda de Ana", p.get("nombreEvento"));
            assertEquals(uid, p.get("idMusico"));
            assertEquals(0L, ((Number) p.get("estado")).longValue());
            // Sending the proposal moves the artist's request from estado 1 to 2, while the
            // client's proposal starts at 0.
            assertEquals(2L, ((Number) leer("artistas/" + uid + "/solicitudesPropuestas/e1").get("estado")).longValue());
            Map<String, Map<String, Object>> n = coleccion("usuarios/" + CLIENTE + "/notificacionesMensajes");
            assertEquals("Mensaje Recibido: Nueva Propuesta de Show", n.values().iterator().next().get("titulo"));
            // filas lays the list out again, so the row now reads "Esperando respuesta...".
            assertTrue(textos(fila(a)).contains("Esperando respuesta..."));
        } finally {
            Locale.setDefault(antes);
        }
    }

    @Test
    public void verLaPropuestaEnviadaYChatearConElCliente() {
        musico();
        solicitud("e1", 2);
        // The client's proposal is seeded directly, since this test starts after the proposal was
        // sent.
        poner("usuarios/" + CLIENTE + "/propuestasShows/e1", "nombreMusico", "Los Marios", "descripcion", "Trío de boleros",
                "valor", 135000.0, "calificacion", 4.5, "estado", 0L, "idMusico", uid);
        ArtistaPropuestasShowsActivity a = abrir();
        fila(a).findViewById(R.id.btnVerDetalle).performClick();
        esperar();
        assertEquals("Ver Mi Propuesta", texto(a, R.id.btn_dialogo_calendario));

        // The chat intent carries the client's id as cliente and the request id as uidDocumento.
        clic(a, R.id.ivBtnChat2);
        Intent chat = siguiente(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(CLIENTE, chat.getStringExtra("cliente"));
        assertEquals("e1", chat.getStringExtra("uidDocumento"));

        // The calendar button toggles: one press shows the sent description and price (default
        // locale, comma separator), the next returns to the detail with its label restored.
        clic(a, R.id.btn_dialogo_calendario);
        assertEquals("Trío de boleros", texto(a, R.id.tvDescripcionPropuesta));
        assertEquals("Total: $135,000", texto(a, R.id.tvPrecioPropuesta));
        clic(a, R.id.btn_dialogo_calendario);
        assertEquals("Ver Mi Propuesta", texto(a, R.id.btn_dialogo_calendario));
    }

    @Test
    public void borrarUnaSolicitudCanceladaQuitaAmbasCopias() {
        musico();
        solicitud("e1", -1);
        // Both copies are seeded as cancelled (-1); the client copy needs only its estado.
        poner("usuarios/" + CLIENTE + "/propuestasShows/e1", "estado", -1L);
        ArtistaPropuestasShowsActivity a = abrir();
        assertTrue(textos(fila(a)).contains("Show cancelado"));
        // Deleting the cancelled row removes the artist's request and the client's proposal, and
        // the adapter ends with no items.
        fila(a).findViewById(R.id.btnEliminarPropuesta).performClick();
        esperar();
        assertNull(leer("artistas/" + uid + "/solicitudesPropuestas/e1"));
        assertNull(leer("usuarios/" + CLIENTE + "/propuestasShows/e1"));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyler_view)).getAdapter().getItemCount());
    }
}
