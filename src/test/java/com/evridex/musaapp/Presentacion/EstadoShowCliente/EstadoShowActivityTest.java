/*
 * Tests the client's live-show screen as one transaction document moves through its states. The
 * document is transaccionesPedidos/t_1, and its estado drives the screen. With no active show the
 * screen offers a search. In state 0 it shows the code (in person) or a waiting room (virtual).
 * State 1 shows the map and route, state 2 the code again, state 3 a countdown with an extra-songs
 * request, and state 4 the rating. showPagado seeds the backend, abrir starts the screen, and
 * cambiar edits the transaction so the screen reacts while open. The actual, texto and tocar
 * helpers act on whichever fragment currently fills fl_estado_show.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente;

import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.leer;
import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.mapa;
import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.todos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evridex.musaapp.MapaAnfitrion;
import com.evridex.musaapp.Presentacion.CancelarShow.ReportarProblemaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Implementacion.CalificacionFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Implementacion.MapaFragment;
import com.evridex.musaapp.Presentacion.Pagos.pagosAplazar.PagosAplazarActivity;
import com.evridex.musaapp.Presentacion.Pedir.PedirActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.FirebaseException;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EstadoShowActivityTest extends BackendBase {

    /**
     * Every helper and assertion reads and writes this one transaction document.
     */
    private static final String T = "transaccionesPedidos/t_1";
    private String uid;
    private EstadoShowActivity pantalla;

    /** Lo que deja un pago aprobado de "Pedir ya": la transacción, el show activo de cada lado y la posición del cliente. */
    private void showPagado(boolean presencial, int estado, Object... otros) {
        // Signs in a client and keeps its uid, which the user paths and the chat intent check
        // depend on.
        uid = Cliente.entrar(app, 0);
        Map<String, Object> t = mapa("idCliente", uid, "idMusico", "art_los_andes", "nombreMusico", "Trío Los Andes",
                "nombreCliente", "Camila Ruiz", "nombreShow", "Serenata", "celMusico", "+57 3001112233", "urlFotoMusico", "https://fotos.example/artistas/los_andes.jpg",
                "urlFotoCliente", "", "numVerificacion", "4821", "duracionShowHoras", 1, "duracionShowMinutos", 0,
                "numeroCanciones", 3, "presencial", presencial, "estado", estado, "clienteListo", false, "artistaListo", false,
                "linkCliente", "https://zoom.us/j/123", "valor", 250000, "fechaPago", new Date(), "cancelado", false);
        // Extra pairs are merged last, so they override the defaults or add fields such as
        // tiempoComienzo.
        t.putAll(mapa(otros));
        FirebaseFirestore.getInstance().document(T).set(t);
        // The user and the artist both point at t_1 as their active show.
        FirebaseFirestore.getInstance().document("usuarios/" + uid).update(mapa("showActivo", "t_1"));
        FirebaseFirestore.getInstance().document("artistas/art_los_andes").update(mapa("showActivoMusico", "t_1"));
        // The client's position is stored as strings. The map test expects it as the first marker,
        // LatLng(4.65, -74.05).
        Cliente.guardar(T + "/coordenadas/posicionCliente", "latitud", "4.65", "longitud", "-74.05");
    }

    private void abrir() {
        // Opened with no extras, so everything the screen shows comes from the seeded backend
        // state.
        pantalla = Robolectric.buildActivity(EstadoShowActivity.class).setup().get();
        esperar();
    }

    /**
     * esperar after the update lets the screen's listener swap fragments before the next
     * assertion.
     */
    private void cambiar(Object... campos) {
        FirebaseFirestore.getInstance().document(T).update(mapa(campos));
        esperar();
    }

    /**
     * The fragment is replaced whenever estado changes, so it is looked up each time rather than
     * kept in a field.
     */
    private Fragment actual() {
        return pantalla.getSupportFragmentManager().findFragmentById(R.id.fl_estado_show);
    }

    private String texto(int id) {
        return ((TextView) actual().getView().findViewById(id)).getText().toString();
    }

    /**
     * Searches only the current fragment's view, unlike a lookup on the whole activity.
     */
    private void tocar(int id) {
        actual().getView().findViewById(id).performClick();
        esperar();
    }

    private View dialogo(String tag) {
        return Cliente.dialogo(pantalla, tag);
    }

    @Test
    public void sinShowBuscarMusicoAbrePedirEnLaCiudadDelCliente() {
        uid = Cliente.entrar(app, 0);
        PreferencesManager.guardarCiudad(app, "Bogotá");
        abrir();
        tocar(R.id.btn_buscar_musico);
        Intent pedir = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(PedirActivity.class.getName(), pedir.getComponent().getClassName());
        // A show search from this screen sends tipoServicio "0" and the city saved in preferences.
        assertEquals("0", pedir.getStringExtra("tipoServicio"));
        assertEquals("Bogotá", pedir.getStringExtra("ciudad"));
        // The status screen finishes after starting the search.
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void presencialClaveMapaConRutaLlegadaYContacto() throws Exception {
        showPagado(true, 0);
        abrir();
        assertEquals("4821", texto(R.id.tvEstaShowClaveNumero));
        // startsWith, because more text follows the musician's name in that label.
        assertTrue(((TextView) pantalla.findViewById(R.id.tv_musico_estado_show)).getText().toString().startsWith("Trío Los Andes "));

        tocar(R.id.iv_chat);
        Intent chat = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t_1", chat.getStringExtra("uidDocumento"));
        assertEquals(uid, chat.getStringExtra("cliente"));
        assertEquals("art_los_andes", chat.getStringExtra("musico"));

        tocar(R.id.iv_llamada);
        // The call button first asks for CALL_PHONE with request code 2525.
        assertEquals(2525, shadowOf(pantalla).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // A dialer activity that handles ACTION_CALL for tel: URIs is registered, so the call
        // intent the screen builds can resolve.
        ComponentName marcador = new ComponentName("com.android.dialer", "com.android.dialer.Llamar");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(marcador);
        IntentFilter filtro = new IntentFilter(Intent.ACTION_CALL);
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        filtro.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(marcador, filtro);
        // The permission result is delivered by hand, as the system would after the user grants
        // it.
        pantalla.onRequestPermissionsResult(2525, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent llamada = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, llamada.getAction());
        // The stored number "+57 3001112233" becomes tel:3001112233, so the prefix and the space
        // are stripped.
        assertEquals("tel:3001112233", llamada.getDataString());

        // The musician's position is written before estado 1, so the map gets both points.
        Cliente.guardar(T + "/coordenadas/coordenadasMusico", "latitud", "4.60", "longitud", "-74.08");
        cambiar("estado", 1);
        assertTrue(actual() instanceof MapaFragment);
        // The marker and line lists that the assertions read come from the object
        // MapaAnfitrion.entregar returns for this fragment.
        MapaAnfitrion anfitrion = MapaAnfitrion.entregar((MapaFragment) actual());
        esperar();
        assertEquals(2, anfitrion.marcadores.size());
        // Marker 0 is the client, titled with the client's name; marker 1 is the musician.
        assertEquals(new LatLng(4.65, -74.05), anfitrion.marcadores.get(0).getPosition());
        assertEquals(new LatLng(4.60, -74.08), anfitrion.marcadores.get(1).getPosition());
        assertEquals("Camila Ruiz", anfitrion.marcadores.get(0).getTitle());
        assertEquals(1, anfitrion.lineas.size());
        List<LatLng> ruta = anfitrion.lineas.get(0).getPoints();
        // The route runs from the musician's position to the client's.
        assertEquals(new LatLng(4.60, -74.08), ruta.get(0));
        assertEquals(new LatLng(4.65, -74.05), ruta.get(ruta.size() - 1));
        assertEquals(app.getResources().getColor(R.color.color_letra_dorada), anfitrion.lineas.get(0).getColor());
        tocar(R.id.iv_ubicar);
        // Re-centering keeps two markers and does not add duplicates.
        assertEquals(2, anfitrion.marcadores.size());
        tocar(R.id.iv_chat);
        assertEquals(ChatActivity.class.getName(), shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());

        cambiar("estado", 2);
        assertEquals("4821", texto(R.id.tvEstaShowClaveNumero));
        // State 2 shows the same code but with the second explanation text.
        assertEquals(app.getString(R.string.informacion_clave_musical_dos), texto(R.id.tvEstaShowClaveDescrip));

        tocar(R.id.iv_reportar);
        Intent reporte = shadowOf(pantalla).getNextStartedActivityForResult().intent;
        assertEquals(ReportarProblemaActivity.class.getName(), reporte.getComponent().getClassName());
        assertFalse(pantalla.isFinishing());
        // A RESULT_OK result carrying showCancelado true makes the screen finish.
        shadowOf(pantalla).receiveResult(reporte, Activity.RESULT_OK, new Intent().putExtra("showCancelado", true));
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void virtualSalaDeEsperaListoYEnlace() {
        showPagado(false, 0);
        abrir();
        // A virtual show in state 0 opens on the waiting room.
        assertEquals(app.getString(R.string.listoConectarnos), texto(R.id.tvEstaShowClaveTitulo));
        tocar(R.id.btnConectado);
        // Tapping ready writes clienteListo true, changes the title, and reveals the Zoom button.
        assertEquals(Boolean.TRUE, leer(T).get("clienteListo"));
        assertEquals(app.getString(R.string.prontoIniciara), texto(R.id.tvEstaShowClaveTitulo));
        assertEquals(View.VISIBLE, actual().getView().findViewById(R.id.btnZoom).getVisibility());

        tocar(R.id.btnZoom);
        Intent enlace = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, enlace.getAction());
        assertEquals("https://zoom.us/j/123", enlace.getDataString());
        // Tapping the link row copies linkCliente to the clipboard and shows a toast.
        tocar(R.id.cl_link);
        ClipboardManager portapapeles = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://zoom.us/j/123", portapapeles.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Has copiado el link", ShadowToast.getTextOfLatestToast());
        tocar(R.id.iv_reportar);
        Intent reporte = shadowOf(pantalla).getNextStartedActivityForResult().intent;
        assertEquals(ReportarProblemaActivity.class.getName(), reporte.getComponent().getClassName());
        // The report screen gets the transaction id t_1.
        assertEquals("t_1", reporte.getStringExtra("idTransaccion"));
    }

    @Test
    public void masCancionesSePideYLaRespuestaLlegaEnVivo() {
        // The show started 600000 ms (10 minutes) ago and lasts 1 h 0 min, so about 50:00 remains.
        // 49: is also accepted in case a second passes.
        showPagado(true, 3, "tiempoComienzo", new Timestamp(new Date(System.currentTimeMillis() - 600000)));
        abrir();
        // The chat icon is hidden while the show is running.
        assertEquals(View.GONE, actual().getView().findViewById(R.id.iv_chat).getVisibility());
        assertTrue(texto(R.id.tvEstaShowClaveNumero).startsWith("50:") || texto(R.id.tvEstaShowClaveNumero).startsWith("49:"));

        tocar(R.id.clPedirTIempo);
        View pedido = dialogo("FotoImg");
        pedido.findViewById(R.id.btnCanciones).performClick();
        ((EditText) pedido.findViewById(R.id.etNuemroCaciones)).setText("0");
        pedido.findViewById(R.id.btnEnviar).performClick();
        esperar();
        assertEquals("El valor de las canciones no puede ser igual o menor a 0", ShadowToast.getTextOfLatestToast());
        assertTrue(todos(T + "/aplazamientos").isEmpty());
        ((EditText) pedido.findViewById(R.id.etNuemroCaciones)).setText("2");
        pedido.findViewById(R.id.btnEnviar).performClick();
        esperar();

        // The new request's id is stored on the transaction as idAplzarShow.
        String id = (String) leer(T).get("idAplzarShow");
        Map<String, Object> solicitud = leer(T + "/aplazamientos/" + id);
        assertEquals(2L, ((Number) solicitud.get("canciones")).longValue());
        // A new request starts at estado 1, which the screen shows as waiting.
        assertEquals(1L, ((Number) solicitud.get("estado")).longValue());
        assertEquals("Esperando respuesta", texto(R.id.textView53));

        // The musician side is simulated: estado 2 with a price means the request was accepted,
        // and the screen updates live.
        FirebaseFirestore.getInstance().document(T + "/aplazamientos/" + id).update(mapa("estado", 2, "precio", 60000.0));
        esperar();
        assertEquals("Se ha aceptado tu respuesta", texto(R.id.textView53));
        tocar(R.id.clPedirTIempo);
        dialogo("FotoImg").findViewById(R.id.btnEnviar).performClick();
        Intent pago = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(PagosAplazarActivity.class.getName(), pago.getComponent().getClassName());
        assertEquals(id, pago.getStringExtra("uidDocumento"));
        assertEquals("t_1", pago.getStringExtra("idTransaccion"));
        // 5 = the 3 songs already booked plus the 2 requested.
        assertEquals(5, pago.getIntExtra("numeroCanciones", 0));
        assertEquals(60000.0, pago.getDoubleExtra("valorServicio", 0), 0.01);

        // estado 4 with a razon means the request was rejected, and the reason ends the
        // description.
        FirebaseFirestore.getInstance().document(T + "/aplazamientos/" + id).update(mapa("estado", 4, "razon", "tengo otro evento"));
        esperar();
        assertEquals("Lo sentimos", texto(R.id.textView53));
        assertTrue(texto(R.id.tvDescripcionAplazar).endsWith("tengo otro evento"));
    }

    @Test
    public void alAcabarElTiempoSeCierraUnaSolaVezYSeCalifica() throws Exception {
        // The show started 3598000 ms ago, so the 1-hour show has 2 s left. Idling the main looper
        // 3 s runs it past the end.
        showPagado(true, 3, "tiempoComienzo", new Timestamp(new Date(System.currentTimeMillis() - 3598000)));
        abrir();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        esperar();
        assertEquals(4L, ((Number) leer(T).get("estado")).longValue());
        // Exactly one notice on each side shows the show was closed only once.
        assertEquals(1, todos("usuarios/" + uid + "/notificacionesActividad").size());
        assertEquals(1, todos("artistas/art_los_andes/notificaciones").size());
        assertTrue(actual() instanceof CalificacionFragment);

        View listo = actual().getView().findViewById(R.id.btn_buscar_musico);
        // The button is read before rating, and the same view is checked after the real 700 ms
        // pause.
        tocar(R.id.cuatro_estrellas);
        ((EditText) actual().getView().findViewById(R.id.et_comentarios_show)).setText("Muy buen show");
        Thread.sleep(700);
        esperar();
        assertTrue(listo.isEnabled());
        listo.performClick();
        esperar();

        assertTrue(pantalla.isFinishing());
        // Finishing clears showActivo, saves the rating 4 in historialPedidos, and adds the
        // comment to the artist.
        assertNull(leer("usuarios/" + uid).get("showActivo"));
        assertEquals(4L, ((Number) leer("usuarios/" + uid + "/historialPedidos/t_1").get("calificacion")).longValue());
        boolean comentado = false;
        // Comment ids are generated, so every comment is scanned for the text.
        for (Map<String, Object> c : todos("artistas/art_los_andes/comentarios")) {
            comentado |= "Muy buen show".equals(c.get("descripcion"));
        }
        assertTrue(comentado);
    }

    @Test
    public void unShowYaVencidoAlAbrirSeCierraUnaSolaVez() {
        // The show started 7200000 ms (2 h) ago, already past its 1-hour length when the screen
        // opens. It must still be closed only once.
        showPagado(false, 3, "tiempoComienzo", new Timestamp(new Date(System.currentTimeMillis() - 7200000)));
        abrir();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        esperar();
        assertEquals(4L, ((Number) leer(T).get("estado")).longValue());
        assertEquals(1, todos("usuarios/" + uid + "/notificacionesActividad").size());
        assertEquals(1, todos("artistas/art_los_andes/notificaciones").size());
    }

    @Test
    public void siTerminarFallaSeOfreceReintentar() {
        // Makes terminarShowCliente throw, so finishing from the rating screen fails.
        FirebaseFunctions.registrar("terminarShowCliente", datos -> {
            throw new FirebaseException("UNAVAILABLE");
        });
        // estado 4 opens directly on the rating screen.
        showPagado(true, 4);
        abrir();
        tocar(R.id.cinco_estrellas);
        tocar(R.id.btn_buscar_musico);
        View aviso = dialogo("dialogoUnBoton");
        assertEquals(app.getString(R.string.err_terminando_show),
                ((TextView) aviso.findViewById(R.id.tvDescripcionDialogoUnBtn)).getText().toString());
        // On failure the error dialog appears and the screen stays open for a retry.
        assertFalse(pantalla.isFinishing());
    }

    @Test
    public void sinHoraDeComienzoLaCuentaEsLaDuracionCompleta() {
        showPagado(true, 3);
        abrir();
        // With no tiempoComienzo the countdown shows the full 1:00:00. 59:5x is also accepted if
        // seconds have passed.
        assertTrue(texto(R.id.tvEstaShowClaveNumero).matches("1:00:00|59:5\\d"));
        // Switching to virtual must keep the same full-length countdown.
        cambiar("presencial", false);
        assertTrue(texto(R.id.tvEstaShowClaveNumero).matches("1:00:00|59:5\\d"));
    }
}
