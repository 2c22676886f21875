/*
 * Checks the pay screen from a client's side against the test backend. Each test seeds a van item
 * or proposal and, for most, a saved card. It opens PagoActivity with the extras the calling
 * screen sends and walks through card, installments and code with the ClienteBase helpers. It then
 * reads the outcome from the notice, the next started activity and the stored documents. The tests
 * that skip PagosAprobados.instalar expect rejection, with no loading indicator and no recorded
 * transaction. Those that call it expect approval and check the transaction for each service type
 * and the charge request.
 */
package com.evridex.musaapp.Presentacion.Pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.EstadoShowCliente.EstadoShowActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PagoActivityTest extends ClienteBase {

    /** A package in the van as ContratarMusico leaves it (vanPedirYa or vanReservas). */
    private void enLaVan(String coleccion, String id, Date fechaReserva) {
        // The fields the pay screen shows back: price, musician and address; numbers are longs as
        // Firestore returns them.
        Map<String, Object> van = new HashMap<>();
        van.put("uidMusico", "art_los_andes");
        van.put("nombreMusico", "Trío Los Andes");
        van.put("nombrePaquete", "Serenata clásica");
        van.put("descripcion", "Cinco canciones a domicilio.");
        van.put("celMusico", "+573001112233");
        van.put("valor", 250000L);
        van.put("duracionShowMinutos", 30L);
        van.put("numeroCanciones", 5L);
        van.put("presencial", true);
        van.put("estado", 0L);
        Map<String, Object> direccion = new HashMap<>();
        direccion.put("direccion", "Calle 80 # 10-20");
        direccion.put("latitud", "4.66");
        direccion.put("longitud", "-74.05");
        van.put("direccion", direccion);
        // Only reservations carry a date; the vanPedirYa item gets none.
        if (fechaReserva != null) van.put("fechaReserva", fechaReserva);
        guardar("usuarios/" + uid + "/" + coleccion + "/" + id, van);
    }

    private PagoActivity pagar(String tipoServicio, String id) {
        // artistaVanUID names the van document to pay for. In these tests tipoServicio "0" pairs
        // with vanPedirYa and "1" with vanReservas.
        return abrir(PagoActivity.class, new Intent(app, PagoActivity.class)
                .putExtra("tipoServicio", tipoServicio).putExtra("artistaVanUID", id).putExtra("presencial", true));
    }

    /** Card, installments and code, as the user goes through them; then pay. */
    private static void pagarCon(PagoActivity a, String cvv) {
        // Picks the card at row 0 and the installments option at spinner index 1, before the code.
        elegirTarjeta(a, 0, 1);
        codigo(a, cvv);
        // Pay is disabled until a valid code is given, so this checks that the dialog accepted it.
        assertTrue(a.findViewById(R.id.btnAgregarTarjeta).isEnabled());
        tocar(a.findViewById(R.id.btnAgregarTarjeta));
    }

    private static Map<String, Object> unico(String coleccion) {
        // Assumes the collection holds a document; on an empty one, next() throws
        // NoSuchElementException.
        DocumentSnapshot d = FirebaseFirestore.getInstance().collection(coleccion).get().getResult().iterator().next();
        return d.toObject(Map.class);
    }

    @Test
    public void pagarParaYaPideCuotasYCodigoYElCobroLoRechaza() {
        clienteConTarjeta();
        enLaVan("vanPedirYa", "v1", null);
        PagoActivity a = pagar("0", "v1");
        View pantalla = a.findViewById(android.R.id.content);
        // 250000 is shown with a dollar sign and comma grouping.
        assertEquals("$250,000", texto(pantalla, R.id.tvValorPago));
        assertTrue(textos(a.findViewById(R.id.fl_recycler_direcciones)).contains("Calle 80 # 10-20"));
        // The saved card's row shows its last four digits, 3704.
        assertTrue(textos(fila(a.findViewById(R.id.fl_tarjetas).findViewById(R.id.recyler_view), 0)).contains("3704"));
        // Pay stays disabled until card, installments and code are chosen.
        assertFalse(a.findViewById(R.id.btnAgregarTarjeta).isEnabled());

        elegirTarjeta(a, 0, 1);
        EditText campo = codigo(a, "");
        // An empty code gets a prompt, two digits get a minimum-length error, and three digits are
        // accepted.
        assertEquals("Agrega el código de verificación para continuar", campo.getError().toString());
        codigo(a, "12");
        assertTrue(campo.getError().toString().contains("mínimo 3 números"));
        codigo(a, "123");
        assertTrue(a.findViewById(R.id.btnAgregarTarjeta).isEnabled());

        // No approving gateway is installed here, so the charge is refused.
        tocar(a.findViewById(R.id.btnAgregarTarjeta));
        assertTrue(aviso(a).contains(app.getString(R.string.pago_rechazado_titulo)));
        // After the rejection the screen stays open for another try, and no transaction is
        // written.
        assertFalse(cargando(a));
        assertFalse(a.isFinishing());
        assertEquals(0, cuantos("transaccionesPedidos"));
    }

    @Test
    public void aprobadoParaYaLlevaAlEstadoDelShow() {
        // Installs an approving gateway for this card; its recibido map is then read by call name.
        PagosAprobados.instalar(tarjeta());
        clienteConTarjeta();
        enLaVan("vanPedirYa", "v1", null);
        PagoActivity a = pagar("0", "v1");
        pagarCon(a, "123");

        assertEquals(EstadoShowActivity.class.getName(), siguiente(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        Map<String, Object> cobro = PagosAprobados.recibido.get("pagoMusicoYa");
        assertEquals(250000.0, ((Number) cobro.get("transaction_amount")).doubleValue(), 0);
        // Spinner index 1 is expected to send 3 installments, and the customer is the idPago set
        // by clienteConTarjeta.
        assertEquals(3L, cobro.get("installments"));
        assertEquals("cus_1", cobro.get("customer_id"));
        assertEquals("laura gil", String.valueOf(cobro.get("nombreCliente")).toLowerCase());
        Map<String, Object> t = unico("transaccionesPedidos");
        assertEquals(uid, t.get("idCliente"));
        assertEquals("art_los_andes", t.get("idMusico"));
        // The user's showActivo points at the new transaction's id, and the paid van item is
        // removed.
        assertEquals(FirebaseFirestore.getInstance().collection("transaccionesPedidos").get().getResult().iterator().next().getId(),
                leer("usuarios/" + uid).get("showActivo"));
        assertNull(leer("usuarios/" + uid + "/vanPedirYa/v1"));
    }

    @Test
    public void aprobadaUnaReservaApareceEnMisReservas() {
        PagosAprobados.instalar(tarjeta());
        clienteConTarjeta();
        Calendar hoy = Calendar.getInstance();
        // 23:59 today keeps the reservation later than the test run and on today's date.
        hoy.set(Calendar.HOUR_OF_DAY, 23);
        hoy.set(Calendar.MINUTE, 59);
        enLaVan("vanReservas", "v2", hoy.getTime());
        PagoActivity a = pagar("1", "v2");
        pagarCon(a, "123");

        Intent reservas = siguiente(a);
        assertEquals(ReservasActivity.class.getName(), reservas.getComponent().getClassName());
        Map<String, Object> t = unico("transaccionesReservas");
        assertEquals("1", t.get("tipoServicio"));
        // Compares whole minutes (milliseconds divided by 60000), so leftover seconds and
        // milliseconds from Calendar.getInstance don't affect the check.
        assertEquals(hoy.getTimeInMillis() / 60000, ((Timestamp) t.get("fechaReserva")).toDate().getTime() / 60000);
        // Opens the reservations screen with the same intent the pay screen started; the package
        // is expected in row 1 of today's list.
        ReservasActivity lista = abrir(ReservasActivity.class, reservas);
        RecyclerView filas = lista.findViewById(R.id.rv_hoy_reservas_cliente);
        assertTrue(textos(fila(filas, 1)).contains("Serenata clásica"));
    }

    @Test
    public void aprobadaUnaPropuestaQuedaReservada() {
        PagosAprobados.instalar(tarjeta());
        clienteConTarjeta();
        Map<String, Object> p = new HashMap<>();
        p.put("idMusico", "art_los_andes");
        p.put("nombreMusico", "Trío Los Andes");
        p.put("nombreEvento", "Cumpleaños de Ana");
        p.put("descripcion", "Cinco boleros en vivo");
        p.put("valor", 300000L);
        p.put("estado", 0L);
        guardar("usuarios/" + uid + "/propuestasShows/p1", p);
        Map<String, Object> s = new HashMap<>();
        s.put("idCliente", uid);
        s.put("nombrePropuesta", "Cumpleaños de Ana");
        // Ten days ahead: 86,400,000 ms per day times 10.
        s.put("fechaEvento", new Date(System.currentTimeMillis() + 86400_000L * 10));
        s.put("duracionHoras", 2L);
        Map<String, Object> direccion = new HashMap<>();
        direccion.put("direccion", "Calle 80 # 10-20");
        s.put("direccion", direccion);
        s.put("estado", 0L);
        guardar("artistas/art_los_andes/solicitudesPropuestas/p1", s);

        // What PropuestasShowsActivity sends on "reservar".
        PagoActivity a = abrir(PagoActivity.class, new Intent(app, PagoActivity.class).putExtra("tipoServicio", "3")
                .putExtra("artistaVanUID", "p1").putExtra("identificadorMusico", "art_los_andes").putExtra("valorServicio", "300000.0"));
        // The price comes from the valorServicio extra "300000.0" and is shown as $300,000.
        assertEquals("$300,000", texto(a.findViewById(android.R.id.content), R.id.tvValorPago));
        pagarCon(a, "123");

        assertEquals(ReservasActivity.class.getName(), siguiente(a).getComponent().getClassName());
        Map<String, Object> t = unico("transaccionesReservas");
        assertEquals("3", t.get("tipoServicio"));
        assertEquals("p1", t.get("idServicio"));
        // The value arrived as the text "300000.0" and is stored as the whole number 300000. The
        // paid proposal moves to estado 4.
        assertEquals(300000L, t.get("valor"));
        assertEquals(4L, leer("usuarios/" + uid + "/propuestasShows/p1").get("estado"));
    }

    @Test
    public void cuotasOTokenFallidosTerminanRechazadosSinDejarLaBarra() {
        clienteConTarjeta();
        Map<String, Object> otra = tarjeta();
        // A second card under its own id with a bin the gateway doesn't know; the test expects it
        // at row 0, ahead of card_1.
        otra.put("idTarjeta", "card_0");
        otra.put("bin", "999999");
        otra.put("ultimosCuatro", 1111L);
        guardar("usuarios/" + uid + "/tarjetas/card_0", otra);
        enLaVan("vanPedirYa", "v1", null);
        PagoActivity a = pagar("0", "v1");

        // The gateway offers no installments for a card it doesn't know.
        tocar(fila(a.findViewById(R.id.fl_tarjetas).findViewById(R.id.recyler_view), 0));
        // A rejection while fetching installments also ends with the notice and without the
        // loading indicator.
        assertTrue(aviso(a).contains(app.getString(R.string.pago_rechazado_titulo)));
        assertFalse(cargando(a));
        // Closes the notice before the next attempt.
        tocar(unBoton(a).getDialog().findViewById(R.id.btnGrandeDialogoUnBtn));

        // A five-digit code passes the dialog but not the gateway's token.
        elegirTarjeta(a, 1, 0);
        codigo(a, "12345");
        // This time the failure comes when pay is pressed, and the same notice shows.
        tocar(a.findViewById(R.id.btnAgregarTarjeta));
        assertTrue(aviso(a).contains(app.getString(R.string.pago_rechazado_titulo)));
        assertFalse(cargando(a));
    }

    @Test
    public void sinClienteDePagoElRegistroRechazadoSeAvisa() {
        // The card is saved but clienteConTarjeta isn't called, so the profile has no idPago. The
        // rejection is expected as soon as the screen opens, with no tap.
        guardar("usuarios/" + uid + "/tarjetas/card_1", tarjeta());
        enLaVan("vanPedirYa", "v1", null);
        PagoActivity a = pagar("0", "v1");
        assertTrue(aviso(a).contains(app.getString(R.string.pago_rechazado_titulo)));
        assertFalse(cargando(a));
    }
}
