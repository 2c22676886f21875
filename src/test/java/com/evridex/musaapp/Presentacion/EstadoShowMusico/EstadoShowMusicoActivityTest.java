/*
 * Robolectric tests drive the artist's show-status screen against a Firestore transaction and
 * check the documents, notices and views the screen changes. pagado seeds the client, the
 * transaction and the artist's active-show mark, and it must run before abrir because the screen
 * loads on open. cambiar, gps, clave and terminarCuenta then act for the client, the device, the
 * keyboard and the clock. Each helper ends with esperar so that listeners and backend writes
 * settle before a test asserts. The tests cover no active show, the in-person route from departure
 * to start, the end of the countdown and the rating, a failed rating, extra-time requests and the
 * virtual waiting room.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.Presentacion.ArtistaShows.MusicoBase;
import com.evridex.musaapp.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public class EstadoShowMusicoActivityTest extends MusicoBase {

    /**
     * Ids of the client document and the transaction; every path built in these helpers uses them.
     */
    private static final String CLIENTE = "cli_ana";
    private static final String TRANS = "t1";

    /** What an approved pagoMusicoYa leaves on the server: the transaction and both active-show marks. */
    private void pagado(boolean presencial, long estado, Object... mas) {
        // uid, used below for idMusico and the artistas path, comes from the base class.
        musico();
        // The client's showActivo points at the same transaction, so both sides see one active
        // show.
        poner("usuarios/" + CLIENTE, "nombre", "Ana", "calificacion", 5.0, "showActivo", TRANS);
        // The transaction always starts at estado 0 with both ready flags false; the state the
        // test asks for is applied afterwards.
        poner("transaccionesPedidos/" + TRANS, "idCliente", CLIENTE, "idMusico", uid, "nombreCliente", "Ana",
                "nombreMusico", "Los Marios", "celCliente", "+57 3001234567", "urlFotoCliente", "", "urlFotoMusico", "",
                "presencial", presencial, "nombreShow", "Serenata", "descripcion", "Boleros", "numeroCanciones", 5L,
                "duracionShowHoras", 1L, "duracionShowMinutos", 0L, "valor", 135000L, "fechaPago", new Date(),
                "estado", 0L, "cancelado", false, "numVerificacion", "4821", "linkMusico", "https://meet.example/abc",
                "clienteListo", false, "artistaListo", false,
                "direccion", mapa("direccion", "Calle 1 # 2-3", "infoVivienda", "Casa", "nombreEdificio", "",
                        "barrio", "Chapinero", "latitud", "4.65", "longitud", "-74.05"));
        // Extra fields go in before estado. For example, pagado(true, 3, "tiempoComienzo", new
        // Date()) writes tiempoComienzo and then estado 3. With no extras the map is empty and
        // cambiar skips the update.
        cambiar(mapa(mas));
        // estado always has its own update, so even pagado(..., 0) issues one.
        cambiar(mapa("estado", estado));
        // update rather than set, so the artist document keeps its other fields.
        FirebaseFirestore.getInstance().document("artistas/" + uid).update(mapa("showActivoMusico", TRANS));
        // Fine location is granted ahead of time so that GPS fixes from gps reach the screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** What the client's side or the backend changes in the transaction. */
    private static void cambiar(Map<String, Object> campos) {
        // An empty map sends nothing, but esperar still runs so pending work is flushed.
        if (!campos.isEmpty())
            FirebaseFirestore.getInstance().document("transaccionesPedidos/" + TRANS).update(campos);
        esperar();
    }

    private EstadoShowMusicoActivity abrir() {
        return abrir(EstadoShowMusicoActivity.class, null);
    }

    private static View vista(EstadoShowMusicoActivity a, int id) {
        // Views are looked up inside the fl_estado_show container, where the current state's
        // layout lives.
        return a.findViewById(R.id.fl_estado_show).findViewById(id);
    }

    private static void clic(EstadoShowMusicoActivity a, int id) {
        vista(a, id).performClick();
        esperar();
    }

    private static long estado() {
        // Read through Number so that any numeric type stored for estado compares as a long.
        return ((Number) leer("transaccionesPedidos/" + TRANS).get("estado")).longValue();
    }

    private static int notificaciones(String coleccion) {
        return coleccion(coleccion).size();
    }

    /** The device's GPS gives this fix (the host's part). */
    private void gps(double lat, double lng) {
        Location fijo = new Location(LocationManager.GPS_PROVIDER);
        fijo.setLatitude(lat);
        fijo.setLongitude(lng);
        fijo.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fijo);
        esperar();
    }

    /** Types the four digits; the screen's polling thread sends them while the main thread runs on. */
    private static void clave(EstadoShowMusicoActivity a, String digitos) throws InterruptedException {
        // One digit goes into each of the four fields in order.
        int[] ids = {R.id.et_num_1, R.id.et_num_2, R.id.et_num_3, R.id.et_num_4};
        for (int i = 0; i < 4; i++)
            ((EditText) vista(a, ids[i])).setText(digitos.substring(i, i + 1));
        // The polling thread runs in real time, not on the paused looper. Twelve rounds of 100 ms
        // give it about 1.2 s, and esperar on each round runs whatever it posts to the main
        // thread.
        for (int i = 0; i < 12; i++) {
            Thread.sleep(100);
            esperar();
        }
    }

    private static void terminarCuenta() {
        // 61 minutes is one minute past the transaction's 1 h 0 min duration, so the countdown is
        // sure to have run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        esperar();
    }

    @Test
    public void sinShowActivoMuestraSuPantalla() {
        musico();
        EstadoShowMusicoActivity a = abrir();
        assertEquals("Comienza a publicitar tu talento en nuestra plataforma",
                ((TextView) a.findViewById(R.id.tv_musico_estado_show)).getText().toString());
    }

    /** The answer comes once the artist has already left the screen (its state saved). */
    @Test
    public void sinShowActivoConLaPantallaEnSegundoPlanNoSeCae() {
        musico();
        // The controller is kept so the activity can be paused, stopped and its state saved before
        // esperar lets the load answer. The text check then shows the late answer was still
        // applied without a crash.
        ActivityController<EstadoShowMusicoActivity> c = Robolectric.buildActivity(EstadoShowMusicoActivity.class).create().start().resume();
        c.pause().stop().saveInstanceState(new Bundle());
        esperar();
        assertEquals("Comienza a publicitar tu talento en nuestra plataforma",
                ((TextView) c.get().findViewById(R.id.tv_musico_estado_show)).getText().toString());
    }

    @Test
    public void presencialSaleLlegaYComienzaConLaClaveDelCliente() throws Exception {
        pagado(true, 0);
        // The departure fix must exist before the first tap, which stores it as posicionSalida.
        gps(4.60, -74.08);
        EstadoShowMusicoActivity a = abrir();
        clic(a, R.id.btn_listo);
        // Coordinates are stored as strings, so 4.60 comes back as "4.6".
        assertEquals(mapa("latitud", "4.6", "longitud", "-74.08"), leer("transaccionesPedidos/" + TRANS + "/coordenadas/posicionSalida"));
        assertEquals(1, estado());
        assertEquals("¡Artista En Camino!", coleccion("usuarios/" + CLIENTE + "/notificacionesActividad").values().iterator().next().get("titulo"));
        // A new fix while on the way updates coordenadasMusico.
        gps(4.62, -74.07);
        assertEquals("4.62", leer("transaccionesPedidos/" + TRANS + "/coordenadas/coordenadasMusico").get("latitud"));

        assertEquals("Llegué", ((TextView) vista(a, R.id.btn_listo)).getText().toString());
        // The second tap on the same button, now labelled "Llegué", moves to estado 2 and shows
        // the digit fields.
        clic(a, R.id.btn_listo);
        assertEquals(2, estado());
        assertTrue(vista(a, R.id.et_num_1).isShown());

        // A wrong code opens the one-button dialog and leaves estado at 2. The transaction's
        // numVerificacion, "4821", moves it to 3 and sets tiempoComienzo.
        clave(a, "1111");
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("dialogoUnBoton"));
        assertEquals(2, estado());
        clave(a, "4821");
        assertEquals(3, estado());
        assertNotNull(leer("transaccionesPedidos/" + TRANS).get("tiempoComienzo"));
        assertTrue(vista(a, R.id.tvEstaShowClaveNumero).isShown());
    }

    /** Opened during the show, the first load arrives twice; still one end, one pair of notices. */
    @Test
    public void alTerminarLaCuentaSeCalificaAlCliente() {
        pagado(true, 3, "tiempoComienzo", new Date());
        EstadoShowMusicoActivity a = abrir();
        terminarCuenta();
        assertEquals(4, estado());
        assertEquals(1, notificaciones("artistas/" + uid + "/notificaciones"));
        assertEquals(1, notificaciones("usuarios/" + CLIENTE + "/notificacionesActividad"));

        // Five stars, then btn_buscar_musico: this clears showActivoMusico to "", copies the
        // rating into historialPedidos and finishes the screen.
        clic(a, R.id.cinco_estrellas);
        clic(a, R.id.btn_buscar_musico);
        assertEquals("", leer("artistas/" + uid).get("showActivoMusico"));
        assertEquals(5.0, ((Number) leer("artistas/" + uid + "/historialPedidos/" + TRANS).get("calificacion")).doubleValue(), 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void siLaCalificacionFallaLoDiceYQuitaLaEspera() {
        pagado(true, 4);
        // terminarShowMusico is made to throw, so the rating call fails. The progress fragment
        // must be gone, an error dialog must be shown and the screen must stay open.
        FirebaseFunctions.registrar("terminarShowMusico", datos -> {
            throw new FirebaseException("UNAVAILABLE");
        });
        EstadoShowMusicoActivity a = abrir();
        clic(a, R.id.cuatro_estrellas);
        clic(a, R.id.btn_buscar_musico);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("progressBar"));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("dialogoUnBoton"));
        assertFalse(a.isFinishing());
    }

    private static Dialog dialogo(EstadoShowMusicoActivity a) {
        esperar();
        // Flushes, then returns the dialog of the fragment tagged FotoImg. This throws if no such
        // fragment exists.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("FotoImg")).getDialog();
    }

    /** During the show the client asked for this much more time. */
    private void pidioMasTiempo(long horas, long minutos) {
        // The show is running (estado 3) and idAplzarShow points at ap1. ap1 holds a pending
        // (estado 1) time request with zero songs and zero price.
        pagado(true, 3, "tiempoComienzo", new Date(), "idAplzarShow", "ap1");
        poner("transaccionesPedidos/" + TRANS + "/aplazamientos/ap1", "estado", 1L, "tipoSolicitud", false,
                "tiempoHoras", horas, "tiempoMinutos", minutos, "canciones", 0L, "precio", 0.0);
    }

    /** The artist opens the request, says yes, and gets the proposal dialog. */
    private static Dialog proponer(EstadoShowMusicoActivity a) {
        // Opens the request, answers yes, then sends. The dialog is looked up again because after
        // btnEnviar the one under FotoImg is the song-and-price form.
        clic(a, R.id.clPedirTIempo);
        Dialog d = dialogo(a);
        d.findViewById(R.id.btnSi).performClick();
        d.findViewById(R.id.btnEnviar).performClick();
        return dialogo(a);
    }

    @Test
    public void masTiempoSeRespondeConPropuestaOSeRechaza() {
        pidioMasTiempo(1L, 0L);
        EstadoShowMusicoActivity a = abrir();
        assertEquals("Se ha solicitado más tiempo", ((TextView) vista(a, R.id.textView53)).getText().toString());
        Dialog d = proponer(a);
        ((EditText) d.findViewById(R.id.etNuemroCaciones)).setText("6");
        ((EditText) d.findViewById(R.id.etPrecio)).setText("50000");
        // The proposal sets ap1 to estado 2 with the artist's price, but the requested 1 h is
        // kept.
        d.findViewById(R.id.btnEnviar).performClick();
        esperar();
        Map<String, Object> ap = leer("transaccionesPedidos/" + TRANS + "/aplazamientos/ap1");
        assertEquals(2L, ((Number) ap.get("estado")).longValue());
        assertEquals(50000.0, ((Number) ap.get("precio")).doubleValue(), 0);
        assertEquals(1L, ((Number) ap.get("tiempoHoras")).longValue());
        assertEquals("Se ha enviado la propuesta", ((TextView) vista(a, R.id.textView53)).getText().toString());

        // Setting ap1 back to 1 stands in for the client asking again. Rejecting with
        // tvOtroCompomiso then stores estado 3, the reason text, and hides clPedirTIempo.
        FirebaseFirestore.getInstance().document("transaccionesPedidos/" + TRANS + "/aplazamientos/ap1").update(mapa("estado", 1L));
        esperar();
        clic(a, R.id.clPedirTIempo);
        d = dialogo(a);
        d.findViewById(R.id.btnNo).performClick();
        d.findViewById(R.id.tvOtroCompomiso).performClick();
        d.findViewById(R.id.btnEnviar).performClick();
        esperar();
        ap = leer("transaccionesPedidos/" + TRANS + "/aplazamientos/ap1");
        assertEquals(3L, ((Number) ap.get("estado")).longValue());
        assertEquals("tiene otro compromiso", ap.get("razon"));
        assertFalse(vista(a, R.id.clPedirTIempo).isShown());
    }

    @Test
    public void aMenosDeUnaHoraSeProponePeroNoSinPrecio() {
        // 40 minutes, less than an hour, can still be proposed.
        pidioMasTiempo(0L, 40L);
        Dialog d = proponer(abrir());
        ((EditText) d.findViewById(R.id.etNuemroCaciones)).setText("4");
        ((EditText) d.findViewById(R.id.etPrecio)).setText("0");
        d.findViewById(R.id.btnEnviar).performClick();
        esperar();
        assertEquals("Ninguno de los valores puede ser igual a 0", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, ((Number) leer("transaccionesPedidos/" + TRANS + "/aplazamientos/ap1").get("estado")).longValue());
        ((EditText) d.findViewById(R.id.etPrecio)).setText("30000");
        d.findViewById(R.id.btnEnviar).performClick();
        esperar();
        Map<String, Object> ap = leer("transaccionesPedidos/" + TRANS + "/aplazamientos/ap1");
        assertEquals(2L, ((Number) ap.get("estado")).longValue());
        assertEquals(Arrays.asList(0L, 40L), Arrays.asList(((Number) ap.get("tiempoHoras")).longValue(),
                ((Number) ap.get("tiempoMinutos")).longValue()));
    }

    @Test
    public void virtualSalaDeEsperaCuentaYFinAvisandoACadaUno() {
        pagado(false, 0);
        EstadoShowMusicoActivity a = abrir();
        // The first tap only marks artistaListo.
        clic(a, R.id.btnConectado);
        assertEquals(true, leer("transaccionesPedidos/" + TRANS).get("artistaListo"));

        // A second tap while clienteListo is false shows a toast and estado stays 0. Once the
        // client is ready, the same tap jumps straight to estado 3.
        clic(a, R.id.btnConectado);
        assertEquals("El cliente aun no está listo para el show", ShadowToast.getTextOfLatestToast());
        assertEquals(0, estado());
        cambiar(mapa("clienteListo", true));
        clic(a, R.id.btnConectado);
        assertEquals(3, estado());

        // The countdown end moves to 4, sends one artist notice and one client notice, and shows
        // btn_buscar_musico.
        terminarCuenta();
        assertEquals(4, estado());
        assertEquals(1, notificaciones("artistas/" + uid + "/notificaciones"));
        assertEquals("¡Esperamos hayas Disfrutado!",
                coleccion("usuarios/" + CLIENTE + "/notificacionesActividad").values().iterator().next().get("titulo"));
        assertTrue(vista(a, R.id.btn_buscar_musico).isShown());
    }
}
