/*
 * Tests the problem-report screen that a client or an artist reaches to cancel a show or booking,
 * or to file a support ticket. Fixtures are written straight to Firestore: a show transaction plus
 * the client's showActivo pointer, or booking r1 built by reserva. The booking tests go through
 * the client's and the artist's booking lists, pick the card row with tarjeta, and follow its chat
 * and report icons to the intents they start. The artist test also sends a chat message and checks
 * that the absent client gets exactly one notification. A successful cancel sets cancelado and
 * returns a result flag; failures must leave no loader showing.
 */
package com.evridex.musaapp.Presentacion.CancelarShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArtistaReservas.ReservasMusicoActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.Presentacion.Login.PantallaBase;
import com.evridex.musaapp.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Job 12: report a problem or cancel, from the client's show status and the artist's bookings. */
public class ReportarProblemaActivityTest extends PantallaBase {

    /**
     * Reassigned by each test; cancelar and the assertions read the current screen through it.
     */
    private ReportarProblemaActivity reportar;

    /**
     * Keeps the caller's intent and only sets its target class, so extras produced by a list
     * screen pass through unchanged.
     */
    private ReportarProblemaActivity abrirReporte(Intent intent) {
        return abrir(ReportarProblemaActivity.class, intent.setClass(app, ReportarProblemaActivity.class));
    }

    /** Cancel, confirm, and acknowledge the answer's dialog: gives that dialog's title. */
    private String cancelar() {
        // The cancel button first asks for confirmation, and the first positive press confirms it.
        reportar.findViewById(R.id.btnReportarProblemaCancelarShow).performClick();
        esperar();
        pulsar(reportar, true);
        // Captured between the two presses, while the answer to the confirmed cancel is showing;
        // the second press closes it.
        String respuesta = dialogo(reportar);
        pulsar(reportar, true);
        return respuesta;
    }

    @Test
    public void elClienteCancelaSuShowYLaPantallaDeEstadoSabeQueSeCancelo() {
        String cliente = usuario("ana@musa.test", 0L);
        Map<String, Object> t = new HashMap<>();
        t.put("idCliente", cliente);
        t.put("idMusico", "musico_1");
        guardar("transaccionesPedidos/t1", t);
        // Copies the stored user so showActivo is added on top of the fields usuario wrote rather
        // than replacing them.
        Map<String, Object> u = new HashMap<>(leer("usuarios/" + cliente));
        u.put("showActivo", "t1");
        guardar("usuarios/" + cliente, u);

        // The extras the client's show status screen sends.
        reportar = abrirReporte(new Intent().putExtra("tipoServicio", "0").putExtra("idTransaccion", "t1")
                .putExtra("identificadorMusico", "musico_1").putExtra("identificadorUsuario", cliente));
        // With tipoServicio "0", the value this show uses, the answer is the show-cancelled
        // dialog.
        assertEquals(texto(R.string.pedido_cancelado) + " | " + texto(R.string.pedido_cancelado_descr), cancelar());
        assertTrue(reportar.isFinishing());
        // The screen returns RESULT_OK with showCancelado set, which is how its caller learns the
        // show ended.
        assertEquals(Activity.RESULT_OK, shadowOf(reportar).getResultCode());
        assertTrue(shadowOf(reportar).getResultIntent().getBooleanExtra("showCancelado", false));
        assertEquals(true, leer("transaccionesPedidos/t1").get("cancelado"));
        // responsable records who cancelled; here it is the client's uid.
        assertEquals(cliente, leer("transaccionesPedidos/t1").get("responsable"));
        // Cancelling also clears the client's active-show pointer.
        assertNull(leer("usuarios/" + cliente).get("showActivo"));
    }

    @Test
    public void elArtistaEscribeAlClienteYCancelaUnaReservaDesdeSusReservas() {
        String artista = usuario("luz@musa.test", 1L);
        Map<String, Object> perfil = new HashMap<>();
        perfil.put("nombreArtistico", "Luz del Mar");
        perfil.put("urlFotoPerfil", "https://fotos.example/luz");
        guardar("artistas/" + artista, perfil);
        // cliente_1 is never created with usuario; it exists only as the booking's client id and,
        // later, as the path of its notifications.
        reserva(artista, "cliente_1");
        ReservasMusicoActivity reservas = abrir(ReservasMusicoActivity.class, new Intent(app, ReservasMusicoActivity.class));
        View tarjeta = tarjeta(reservas.findViewById(R.id.rv_hoy_reservas_musico));
        // The card frame is pressed before the chat and report icons inside the same card.
        tarjeta.findViewById(R.id.cl_frame_reservas_artistas).performClick();
        tarjeta.findViewById(R.id.iv_boton_chat).performClick();
        Intent chat = siguiente(reservas);
        assertEquals(ChatActivity.class.getName(), pantalla(chat));
        // For the artist the chat intent names the other side with the cliente extra; for a
        // client, the next test finds the musico extra instead.
        assertEquals("cliente_1", chat.getStringExtra("cliente"));
        // The artist writes; the client isn't in the chat, so the client is notified.
        ChatActivity conversacion = abrir(ChatActivity.class, chat);
        ((EditText) conversacion.findViewById(R.id.etChatMusicoUno)).setText("Llego 10 minutos antes");
        conversacion.findViewById(R.id.ivChatMusicoDos).performClick();
        esperar();
        // Every notification under the client must carry the sent text, and the count must be
        // exactly one, so a duplicate write fails the test.
        int avisos = 0;
        for (QueryDocumentSnapshot d : resultado(FirebaseFirestore.getInstance().collection("usuarios/cliente_1/notificacionesMensajes").get())) {
            assertEquals("Llego 10 minutos antes", d.toObject(Map.class).get("mensaje"));
            avisos++;
        }
        assertEquals(1, avisos);
        tarjeta.findViewById(R.id.iv_boton_reportar_alerta).performClick();
        Intent reporte = siguiente(reservas);
        // The report intent carries the booking id, and abrirReporte reuses this intent as it is.
        assertEquals("r1", reporte.getStringExtra("idTransaccion"));

        reportar = abrirReporte(reporte);
        // For a booking the answer is the booking-cancelled dialog, and the result flag is
        // reservaCancelada rather than showCancelado.
        assertEquals(texto(R.string.reserva_cancelada) + " | " + texto(R.string.reserva_cancelada_descr), cancelar());
        assertTrue(shadowOf(reportar).getResultIntent().getBooleanExtra("reservaCancelada", false));
        assertEquals(true, leer("transaccionesReservas/r1").get("cancelado"));
    }

    @Test
    public void elClienteEscribeOReportaDesdeSusReservas() {
        String cliente = usuario("ana@musa.test", 0L);
        reserva("musico_1", cliente);
        ReservasActivity reservas = abrir(ReservasActivity.class, new Intent(app, ReservasActivity.class));
        View tarjeta = tarjeta(reservas.findViewById(R.id.rv_hoy_reservas_cliente));
        tarjeta.findViewById(R.id.cl_frame_reservas).performClick();
        tarjeta.findViewById(R.id.iv_boton_chat_cliente).performClick();
        Intent chat = siguiente(reservas);
        assertEquals(ChatActivity.class.getName(), pantalla(chat));
        assertEquals("musico_1", chat.getStringExtra("musico"));
        tarjeta.findViewById(R.id.iv_boton_reportar_alerta_cliente).performClick();
        Intent reporte = siguiente(reservas);
        assertEquals(ReportarProblemaActivity.class.getName(), pantalla(reporte));
        assertEquals("r1", reporte.getStringExtra("idTransaccion"));
        // "1" matches the tipoServicio stored on the booking document by reserva.
        assertEquals("1", reporte.getStringExtra("tipoServicio"));
    }

    /** A paid booking in three days, as the booking flow leaves it. */
    private static void reserva(String idMusico, String idCliente) {
        Map<String, Object> r = new HashMap<>();
        r.put("idMusico", idMusico);
        r.put("idCliente", idCliente);
        r.put("nombreCliente", "Ana Ruiz");
        r.put("nombreMusico", "Luz del Mar");
        r.put("nombreShow", "Serenata");
        r.put("celCliente", "3001112233");
        r.put("celMusico", "3004445566");
        r.put("duracionShowHoras", 1L);
        r.put("duracionShowMinutos", 30L);
        r.put("valor", 150000L);
        Map<String, Object> direccion = new HashMap<>();
        direccion.put("direccion", "Calle 10 # 20-30");
        direccion.put("infoVivienda", "Casa");
        direccion.put("barrio", "Chapinero");
        direccion.put("nombreEdificio", "");
        r.put("direccion", direccion);
        // Three days ahead: 3 × 24 × 3600 × 1000 = 259,200,000 ms added to now. The 3L makes the
        // whole product long arithmetic.
        r.put("fechaReserva", new Timestamp(new Date(System.currentTimeMillis() + 3L * 24 * 3600 * 1000)));
        r.put("fechaPago", new Timestamp(new Date()));
        r.put("descripcion", "Cumpleaños");
        // Starts false; the artist's cancel test expects true afterwards.
        r.put("cancelado", false);
        r.put("presencial", true);
        r.put("tipoServicio", "1");
        r.put("estado", 1L);
        r.put("urlFotoCliente", "");
        r.put("urlFotoMusico", "");
        // Always id r1, which the list and report assertions expect.
        guardar("transaccionesReservas/r1", r);
    }

    /** The row of the list that shows a booking card (the others are headings). */
    private static View tarjeta(RecyclerView lista) {
        // Only laid-out children are scanned, so the card must already be on screen; a row counts
        // as a card when its clContR container is visible.
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (lista.getChildAt(i).findViewById(R.id.clContR).getVisibility() == View.VISIBLE) {
                return lista.getChildAt(i);
            }
        }
        // Fails the test instead of returning null when no card is visible.
        throw new AssertionError("no booking card on screen");
    }

    @Test
    public void unTicketLlegaASoporteYCierraLaPantalla() {
        usuario("ana@musa.test", 0L);
        // No user ids are passed; the ticket's correo is asserted below to be the signed-in
        // account's address.
        reportar = abrirReporte(new Intent().putExtra("tipoServicio", "1").putExtra("idTransaccion", "r1"));
        // Pending work runs before each enabled-state check so the button reflects the current
        // text.
        esperarHilos();
        assertFalse(reportar.findViewById(R.id.btnReportarProblemaEnviar).isEnabled());
        ((EditText) reportar.findViewById(R.id.etReportarProblema)).setText("El artista no llegó");
        esperarHilos();
        assertTrue(reportar.findViewById(R.id.btnReportarProblemaEnviar).isEnabled());
        reportar.findViewById(R.id.btnReportarProblemaEnviar).performClick();
        esperar();
        assertEquals(texto(R.string.correo_enviado_titulo) + " | " + texto(R.string.correo_enviado_descripcion), dialogo(reportar));
        Map<String, Object> ticket = null;
        // Keeps the last ticket read; this test writes only one.
        for (QueryDocumentSnapshot d : resultado(FirebaseFirestore.getInstance().collection("ticketsSoporte").get())) {
            ticket = (Map<String, Object>) d.toObject(Map.class);
        }
        assertEquals("r1", ticket.get("idTrans"));
        assertEquals("El artista no llegó", ticket.get("descripcion"));
        assertEquals("ana@musa.test", ticket.get("correo"));
        pulsar(reportar, true);
        assertTrue(reportar.isFinishing());
    }

    @Test
    public void siLaCancelacionOElTicketFallanLaPantallaNoQuedaCargando() {
        usuario("ana@musa.test", 0L);
        // no_existe names no stored booking, so the cancel fails, and cancelar returns the error
        // dialog's title and message.
        reportar = abrirReporte(new Intent().putExtra("tipoServicio", "1").putExtra("idTransaccion", "no_existe"));
        assertEquals(texto(R.string.error_cancelando) + " | " + texto(R.string.error_cancelando_descripcion), cancelar());
        assertFalse(cargando(reportar));

        // From here the ticket function throws, and a new screen is opened for the send.
        FirebaseFunctions.registrar("enviarTicketSoporte", datos -> {
            throw new FirebaseException("INTERNAL");
        });
        reportar = abrirReporte(new Intent().putExtra("tipoServicio", "1").putExtra("idTransaccion", "r1"));
        ((EditText) reportar.findViewById(R.id.etReportarProblema)).setText("El artista no llegó");
        reportar.findViewById(R.id.btnReportarProblemaEnviar).performClick();
        esperar();
        assertFalse(cargando(reportar));
        // A failed ticket is reported with the no-internet dialog.
        assertEquals(texto(R.string.dialog_noInternet_title) + " | " + texto(R.string.dialog_noInternet_mes), dialogo(reportar));
    }
}
