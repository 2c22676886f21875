/*
 * Checks the artist's bookings screen, which lists bookings from the top-level
 * transaccionesReservas collection that belong to the signed-in artist and aren't cancelled.
 * Bookings are seeded through reserva, sometimes with fechaReserva rewritten afterwards. The tests
 * read rows from rv_hoy_reservas_musico: section header rows whose texts are bucket labels such as
 * "Hoy" or "Próximamente", followed by booking cards found by client name. The last test goes from
 * a card to a phone call, the chat, and the problem report that cancels the booking.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArtistaShows.MusicoBase;
import com.evridex.musaapp.Presentacion.CancelarShow.ReportarProblemaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReservasMusicoActivityTest extends MusicoBase {

    /** A paid booking as pagoMusicoReserva leaves it; sin cancelado: the field isn't written. */
    private void reserva(String id, String idMusico, String cliente, Boolean cancelado) {
        // The booking is set two hours (3600000 ms each) after the current clock.
        long en2h = System.currentTimeMillis() + 2 * 3600000L;
        // idCliente is built from the booking id, so r1's client is cli_r1.
        poner("transaccionesReservas/" + id, "idMusico", idMusico, "idCliente", "cli_" + id, "nombreCliente", cliente,
                "celCliente", "3001234567", "nombreShow", "Serenata", "descripcion", "Boleros", "presencial", true,
                "tipoServicio", "1", "duracionShowHoras", 1L, "duracionShowMinutos", 30L, "valor", 135000L, "estado", 0L,
                "direccion", mapa("direccion", "Calle 1 # 2-3", "infoVivienda", "Casa", "barrio", "Chapinero", "nombreEdificio", "Torre 2"),
                "fechaPago", new Timestamp(new Date()), "fechaReserva", new Timestamp(new Date(en2h)));
        // cancelado is added in a second update after set, so a null argument leaves a document
        // without the field at all.
        if (cancelado != null)
            com.google.firebase.firestore.FirebaseFirestore.getInstance().document("transaccionesReservas/" + id)
                    .update(mapa("cancelado", cancelado));
        esperar();
    }

    /**
     * Returns the first row whose visible texts include the client name, or null; only rows laid
     * out by filas are searched.
     */
    private static View tarjeta(ReservasMusicoActivity a, String cliente) {
        for (View f : filas((RecyclerView) a.findViewById(R.id.rv_hoy_reservas_musico)))
            if (textos(f).contains(cliente))
                return f;
        return null;
    }

    @Test
    public void muestraSoloLasReservasVigentesDelArtista() {
        musico();
        reserva("r1", uid, "Ana Sin Campo", null);
        reserva("r2", uid, "Beto Cancelado", true);
        reserva("r3", "otro_artista", "Carla Ajena", false);
        ReservasMusicoActivity a = abrir(ReservasMusicoActivity.class, null);

        List<View> filas = filas((RecyclerView) a.findViewById(R.id.rv_hoy_reservas_musico));
        // Two rows: one section header and Ana's card. The booking without a cancelado field is
        // shown, while the cancelled one and the other artist's are left out.
        assertEquals(2, filas.size());
        // Row 0's texts are all bucket labels, which marks it as a header; the test accepts any of
        // these labels.
        assertTrue(java.util.Arrays.asList("Hoy", "Mañana", "Próxima semana", "Próximo mes", "Próximamente").containsAll(textos(filas.get(0))));
        // The price shows as "$135,000" from the stored valor 135000; on failure the message lists
        // the row's texts.
        assertTrue(textos(filas.get(1)).toString(), textos(filas.get(1)).contains("$135,000"));
        assertTrue(tarjeta(a, "Ana Sin Campo") != null);
    }

    @Test
    public void lasReservasDelAnoQueVieneNoSeDanPorPasadas() {
        musico();
        // Next year: the same month a day before today's, and a month earlier.
        Calendar mismoMes = Calendar.getInstance();
        mismoMes.add(Calendar.YEAR, 1);
        mismoMes.add(Calendar.DATE, -1);
        // mesAntes starts from a copy of mismoMes, so the month is subtracted from that already
        // shifted date.
        Calendar mesAntes = (Calendar) mismoMes.clone();
        mesAntes.add(Calendar.MONTH, -1);
        // And one of today's date last year, already past: not shown.
        Calendar anoPasado = Calendar.getInstance();
        anoPasado.add(Calendar.YEAR, -1);
        reserva("r1", uid, "Ana del año que viene", false);
        reserva("r2", uid, "Beto del año que viene", false);
        reserva("r3", uid, "Carla del año pasado", false);
        com.google.firebase.firestore.FirebaseFirestore.getInstance().document("transaccionesReservas/r1")
                .update(mapa("fechaReserva", new Timestamp(mismoMes.getTime())));
        com.google.firebase.firestore.FirebaseFirestore.getInstance().document("transaccionesReservas/r2")
                .update(mapa("fechaReserva", new Timestamp(mesAntes.getTime())));
        com.google.firebase.firestore.FirebaseFirestore.getInstance().document("transaccionesReservas/r3")
                .update(mapa("fechaReserva", new Timestamp(anoPasado.getTime())));
        // The three fechaReserva updates are awaited before the activity reads the collection.
        esperar();
        ReservasMusicoActivity a = abrir(ReservasMusicoActivity.class, null);

        List<View> filas = filas((RecyclerView) a.findViewById(R.id.rv_hoy_reservas_musico));
        // Three rows means one header plus two cards. Both next-year bookings share one section
        // labelled "Próximamente", and the one dated a year ago is left out.
        assertEquals(3, filas.size());
        assertTrue(textos(filas.get(0)).contains("Próximamente"));
        assertTrue(tarjeta(a, "Ana del año que viene") != null && tarjeta(a, "Beto del año que viene") != null);
    }

    @Test
    public void sinReservasLoDice() {
        musico();
        ReservasMusicoActivity a = abrir(ReservasMusicoActivity.class, null);
        // With no bookings, the list view itself shows the empty text, found among its visible
        // descendants.
        assertTrue(textos(a.findViewById(R.id.rv_hoy_reservas_musico)).contains("No hay reservas por el momento"));
    }

    @Test
    public void llamarChatearYCancelarDesdeLaTarjeta() {
        musico();
        reserva("r1", uid, "Ana", false);
        ReservasMusicoActivity a = abrir(ReservasMusicoActivity.class, null);
        View t = tarjeta(a, "Ana");
        // Tapping the card's frame expands it; the call button is checked as shown only
        // afterwards.
        t.findViewById(R.id.cl_frame_reservas_artistas).performClick();
        assertTrue(t.findViewById(R.id.iv_boton_llamada).isShown());

        // The host: a dialer, and the user allows calls when asked.
        ResolveInfo marcador = new ResolveInfo();
        marcador.activityInfo = new android.content.pm.ActivityInfo();
        marcador.activityInfo.packageName = "com.android.dialer";
        marcador.activityInfo.name = "Dialer";
        // Robolectric's package manager is told a dialer answers ACTION_CALL for the client's
        // number, so the call intent resolves to an activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:3001234567")), marcador);
        t.findViewById(R.id.iv_boton_llamada).performClick();
        // The first tap asks for CALL_PHONE with request code 2525 instead of calling.
        assertEquals(2525, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric doesn't answer the permission prompt, so the test grants the permission and
        // delivers the result itself.
        a.onRequestPermissionsResult(2525, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent llamada = siguiente(a);
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        // The number dialled is celCliente from the booking.
        assertEquals("tel:3001234567", llamada.getDataString());

        t.findViewById(R.id.iv_boton_chat).performClick();
        Intent chat = siguiente(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("r1", chat.getStringExtra("uidDocumento"));

        t.findViewById(R.id.iv_boton_reportar_alerta).performClick();
        // The report screen is opened with the intent the card started, while the bookings
        // activity stays alive to be checked afterwards.
        ReportarProblemaActivity r = abrir(ReportarProblemaActivity.class, siguiente(a));
        r.findViewById(R.id.btnReportarProblemaCancelarShow).performClick();
        esperar();
        ((DialogFragment) r.getSupportFragmentManager().findFragmentByTag("dialogoDosBotones")).getDialog()
                .findViewById(R.id.btnGrandeDialogoDosBtn).performClick();
        esperar();
        // Confirming in the two-button dialog sets cancelado to true, and Ana's card drops out of
        // the still-open list.
        assertEquals(true, leer("transaccionesReservas/r1").get("cancelado"));
        assertFalse(textos(a.findViewById(R.id.rv_hoy_reservas_musico)).contains("Ana"));
    }
}
