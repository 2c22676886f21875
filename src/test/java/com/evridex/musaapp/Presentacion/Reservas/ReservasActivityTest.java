/*
 * Robolectric tests of the client's ReservasActivity, which lists the client's bookings read from
 * transaccionesReservas. Each test writes booking documents built by reserva, opens the screen,
 * and reads rows through ClienteBase's fila and textos. They cover which bookings are listed and
 * under which heading, the empty message, and the intents started by an expanded row's call, chat,
 * report and detail actions.
 */
package com.evridex.musaapp.Presentacion.Reservas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.PropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.CancelarShow.ReportarProblemaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Pagos.ClienteBase;
import com.evridex.musaapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ReservasActivityTest extends ClienteBase {

    /** A booking today at 23:59 as a paid reservation leaves it in transaccionesReservas. */
    private Map<String, Object> reserva(String idCliente, String nombreShow) {
        // Hour and minute are set to 23:59 while seconds keep the current values, so on a run
        // before that minute the booking is later today.
        Calendar hoy = Calendar.getInstance();
        hoy.set(Calendar.HOUR_OF_DAY, 23);
        hoy.set(Calendar.MINUTE, 59);
        Map<String, Object> r = new HashMap<>();
        r.put("idCliente", idCliente);
        r.put("idMusico", "art_los_andes");
        r.put("nombreMusico", "Trío Los Andes");
        r.put("celMusico", "+573001112233");
        r.put("nombreShow", nombreShow);
        r.put("descripcion", "Cinco canciones a domicilio.");
        // Numbers are stored as Long, the type Firestore reads back for integers.
        r.put("valor", 250000L);
        r.put("duracionShowMinutos", 30L);
        r.put("ultimosCuatroTarjeta", "3704");
        r.put("vigenciaTarjeta", "12/30");
        r.put("fechaReserva", hoy.getTime());
        r.put("tipoServicio", "1");
        r.put("idServicio", "van_1");
        r.put("estado", 0L);
        return r;
    }

    private ReservasActivity reservas() {
        return abrir(ReservasActivity.class, new Intent(app, ReservasActivity.class));
    }

    /**
     * Scans rows by adapter position and returns the first whose joined text contains the given
     * text; fila lays the list out again on each call, and an AssertionError fails the test when
     * no row matches.
     */
    private static View filaDe(RecyclerView lista, String texto) {
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++)
            if (textos(fila(lista, i)).contains(texto)) return fila(lista, i);
        throw new AssertionError("no row with " + texto);
    }

    @Test
    public void lasReservasDelClienteSeAgrupanSinLasCanceladas() {
        // r1 is the client's own in-person booking with an address, not cancelled; r2 is the
        // client's own but cancelled; r3 belongs to another client.
        Map<String, Object> presencial = reserva(uid, "Serenata clásica");
        Map<String, Object> direccion = new HashMap<>();
        direccion.put("direccion", "Calle 80 # 10-20");
        direccion.put("barrio", "Chicó");
        presencial.put("direccion", direccion);
        presencial.put("presencial", true);
        presencial.put("cancelado", false);
        guardar("transaccionesReservas/r1", presencial);
        Map<String, Object> cancelada = reserva(uid, "Show cancelado");
        cancelada.put("cancelado", true);
        guardar("transaccionesReservas/r2", cancelada);
        Map<String, Object> ajena = reserva("otro_cliente", "Show ajeno");
        ajena.put("cancelado", false);
        guardar("transaccionesReservas/r3", ajena);
        // Written without "cancelado" and, being virtual, without an address.
        guardar("transaccionesReservas/r4", reserva(uid, "Serenata virtual"));

        RecyclerView lista = reservas().findViewById(R.id.rv_hoy_reservas_cliente);
        // Worked count: r2 and r3 drop out of the four, leaving r1 and r4 plus one more row; the
        // first row's text starts with Hoy.
        assertEquals(3, lista.getAdapter().getItemCount());
        String todo = textos(fila(lista, 0)) + textos(fila(lista, 1)) + textos(fila(lista, 2));
        assertTrue(textos(fila(lista, 0)).startsWith("Hoy"));
        assertTrue(todo.contains("Calle 80 # 10-20"));
        assertTrue(todo.contains("Serenata virtual"));
        // Neither the cancelled booking nor the other client's booking appears in any row.
        assertFalse(todo.contains("Show cancelado") || todo.contains("Show ajeno"));
    }

    @Test
    public void lasReservasDelAnoQueVieneNoSeDanPorPasadas() {
        // Next year: the same month a day before today's, and a month earlier.
        Calendar mismoMes = Calendar.getInstance();
        // Example: run on day 15 of a month, mismoMes is day 14 of that month next year and
        // mesAntes is day 14 of the month before it. By day or month both look earlier than today,
        // yet both lie in the future.
        mismoMes.add(Calendar.YEAR, 1);
        mismoMes.add(Calendar.DATE, -1);
        Calendar mesAntes = (Calendar) mismoMes.clone();
        mesAntes.add(Calendar.MONTH, -1);
        Map<String, Object> r1 = reserva(uid, "Serenata del año que viene");
        r1.put("fechaReserva", mismoMes.getTime());
        guardar("transaccionesReservas/r1", r1);
        Map<String, Object> r2 = reserva(uid, "Bolero del año que viene");
        r2.put("fechaReserva", mesAntes.getTime());
        guardar("transaccionesReservas/r2", r2);

        RecyclerView lista = reservas().findViewById(R.id.rv_hoy_reservas_cliente);
        // Both bookings are listed plus one more row, the first, which starts with Próximamente.
        assertEquals(3, lista.getAdapter().getItemCount());
        assertTrue(textos(fila(lista, 0)).startsWith("Próximamente"));
        filaDe(lista, "Serenata del año que viene");
        filaDe(lista, "Bolero del año que viene");
    }

    @Test
    public void sinReservasLoDice() {
        RecyclerView lista = reservas().findViewById(R.id.rv_hoy_reservas_cliente);
        // With no documents, the first row holds the empty message.
        assertTrue(textos(fila(lista, 0)).contains("No hay reservas por el momento"));
    }

    @Test
    public void elMenuDeUnaReservaLlamaChateaYReporta() {
        guardar("transaccionesReservas/r1", reserva(uid, "Serenata clásica"));
        ReservasActivity a = reservas();
        View fila = filaDe(a.findViewById(R.id.rv_hoy_reservas_cliente), "Serenata clásica");
        // Tapping the row's frame expands it and shows the call button.
        tocar(fila.findViewById(R.id.cl_frame_reservas));
        assertEquals(View.VISIBLE, fila.findViewById(R.id.iv_boton_llamada_cliente).getVisibility());

        // The host: a dialer, and the permission the user grants when the call asks for it.
        ResolveInfo marcador = new ResolveInfo();
        marcador.activityInfo = new ActivityInfo();
        marcador.activityInfo.packageName = "com.android.dialer";
        marcador.activityInfo.name = "Marcador";
        // Registers an activity for the ACTION_CALL intent to the musician's number, so the call
        // intent resolves under Robolectric.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+573001112233")), marcador);
        tocar(fila.findViewById(R.id.iv_boton_llamada_cliente));
        // The call asks for CALL_PHONE; granting it and passing the result back with the same
        // request code lets the activity place the call.
        ShadowActivity.PermissionsRequest pedido = shadowOf(a).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(pedido.requestCode, pedido.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent llamada = siguiente(a);
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        assertEquals("tel:+573001112233", llamada.getDataString());

        tocar(fila.findViewById(R.id.iv_boton_chat_cliente));
        Intent chat = siguiente(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("art_los_andes", chat.getStringExtra("musico"));
        // Chat gets the musician and client ids; the report also gets the booking's document id,
        // r1.
        assertEquals(uid, chat.getStringExtra("cliente"));

        tocar(fila.findViewById(R.id.iv_boton_reportar_alerta_cliente));
        Intent reporte = siguiente(a);
        assertEquals(ReportarProblemaActivity.class.getName(), reporte.getComponent().getClassName());
        assertEquals(uid, reporte.getStringExtra("identificadorUsuario"));
        assertEquals("art_los_andes", reporte.getStringExtra("identificadorMusico"));
        assertEquals("r1", reporte.getStringExtra("idTransaccion"));
    }

    @Test
    public void unaPropuestaReservadaLlevaASusDetalles() {
        Map<String, Object> propuesta = reserva(uid, "Cumpleaños de Ana");
        // With tipoServicio 3 the row shows Armar Show, and its detail button opens
        // PropuestasShowsActivity with idServicio passed as uidDocumento.
        propuesta.put("tipoServicio", "3");
        propuesta.put("idServicio", "prop_1");
        guardar("transaccionesReservas/r5", propuesta);
        ReservasActivity a = reservas();
        View fila = filaDe(a.findViewById(R.id.rv_hoy_reservas_cliente), "Armar Show");
        tocar(fila.findViewById(R.id.cl_frame_reservas));
        tocar(fila.findViewById(R.id.btnVerDetalle));
        Intent detalle = siguiente(a);
        assertEquals(PropuestasShowsActivity.class.getName(), detalle.getComponent().getClassName());
        assertEquals("prop_1", detalle.getStringExtra("uidDocumento"));
        assertEquals("art_los_andes", detalle.getStringExtra("identificadorMusico"));
        assertEquals("ArtistaReservasActivity", detalle.getStringExtra("origen"));
    }
}
