/*
 * Tests the artist's incoming-requests screen, opened with tipoServicio "0" for the order page
 * (PedidosSolicitudesFragment) and "1" for the booking page (ReservasSolicitudesFragment). Each
 * request is seeded twice with the same id: the artist's full copy under artistas/uid and the
 * client's copy under usuarios/cli_ana. Tests answer a row through its buttons and the
 * confirmation dialog. They then check that both copies moved to the same estado and that the
 * client got the expected notification.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArtistaShows.MusicoBase;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones.PedidosSolicitudesFragment;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones.ReservasSolicitudesFragment;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.EstadoShowMusicoActivity;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;

import org.junit.Test;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ArtistaSolicitudesActivityTest extends MusicoBase {

    private static final String CLIENTE = "cli_ana";

    /** A request as the client's order writes it: the artist's copy and the client's copy share the id. */
    private void solicitud(String artista, String cliente, String id, long estado, long minutos) {
        // minutos sets how long ago the request was created, and the booked date is three days
        // after that.
        Date creada = new Date(System.currentTimeMillis() - minutos * 60000L);
        poner("artistas/" + uid + "/" + artista + "/" + id, "uidCliente", CLIENTE, "nombreCliente", "Ana " + id,
                "nombre", "Serenata", "descripcion", "Boleros", "presencial", true, "estado", estado,
                "direccion", mapa("direccion", "Calle 1 # 2-3", "infoVivienda", "Casa"), "tiempoHoras", 1L,
                "tiempoMinutos", 30L, "numeroCanciones", 5L, "valor", 135000.0, "fechaCreacion", new Timestamp(creada),
                "fechaReserva", new Timestamp(new Date(creada.getTime() + 3 * 86400000L)));
        // The client copy holds only estado, which is all the tests compare.
        poner("usuarios/" + CLIENTE + "/" + cliente + "/" + id, "estado", estado);
    }

    private ArtistaSolicitudesActivity abrir(String tipoServicio) {
        // Every test opens through here, so the client's usuarios document with a name is always
        // written first.
        poner("usuarios/" + CLIENTE, "nombre", "Ana");
        return abrir(ArtistaSolicitudesActivity.class,
                new Intent(app, ArtistaSolicitudesActivity.class).putExtra("tipoServicio", tipoServicio));
    }

    /**
     * The base filas applied per page: the page fragment of the given class, failing the test if
     * it is absent.
     */
    private static List<View> filas(ArtistaSolicitudesActivity a, Class<?> pagina) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (pagina.isInstance(f))
                return filas((RecyclerView) f.getView().findViewById(R.id.recyler_view));
        throw new AssertionError("sin página " + pagina);
    }

    /**
     * Rows are matched by client name ("Ana " plus the id), so row order doesn't matter.
     */
    private static View fila(List<View> filas, String cliente) {
        for (View f : filas)
            if (textos(f).contains(cliente))
                return f;
        throw new AssertionError(cliente + " no está en la lista");
    }

    private static Dialog respuesta(ArtistaSolicitudesActivity a, String tag) {
        esperar();
        return ((androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /**
     * Returns the Long boxed as Object, so assertEquals compares it with a long literal through
     * equals.
     */
    private static Object estado(String ruta) {
        return ((Number) leer(ruta).get("estado")).longValue();
    }

    private Map<String, Object> notificacion(String coleccion) {
        // Asserts the collection holds exactly one notification and returns it.
        Map<String, Map<String, Object>> n = coleccion("usuarios/" + CLIENTE + "/" + coleccion);
        assertEquals(1, n.size());
        return n.values().iterator().next();
    }

    @Test
    public void disponibleAUnPedirYaPasaAEsperandoPagoYAvisaAlCliente() {
        musico();
        solicitud("solicitudesPedidos", "vanPedirYa", "p1", 1, 30);
        ArtistaSolicitudesActivity a = abrir("0");
        View fila = fila(filas(a, PedidosSolicitudesFragment.class), "Ana p1");
        // Created 30 minutes ago, the row shows "30 minutos".
        assertTrue(textos(fila).toString(), textos(fila).contains("30 minutos"));

        // Disponible opens the "Respuesta" dialog, and its btnTiempo confirms.
        fila.findViewById(R.id.btnDisponibleSolicitudes).performClick();
        respuesta(a, "Respuesta").findViewById(R.id.btnTiempo).performClick();
        esperar();

        // Both copies move from estado 1 to 2.
        assertEquals(2L, estado("artistas/" + uid + "/solicitudesPedidos/p1"));
        assertEquals(2L, estado("usuarios/" + CLIENTE + "/vanPedirYa/p1"));
        Map<String, Object> n = notificacion("notificacionesActividad");
        assertEquals("Artista Disponible ¡Contrátalo Ya!", n.get("titulo"));
        // The notification names the artist by nombreArtistico ("Los Marios") from the artistas
        // document, not the personal nombre.
        assertEquals("Los Marios", n.get("nombre"));
        assertEquals("p1", n.get("idServicio"));
        // The refreshed row shows the waiting-for-payment label; the failure message lists the
        // row's texts.
        assertTrue(textos(fila(filas(a, PedidosSolicitudesFragment.class), "Ana p1")).toString(),
                fila(filas(a, PedidosSolicitudesFragment.class), "Ana p1").findViewById(R.id.tvEsperandoPago).isShown());
    }

    @Test
    public void ocupadoEnUnaReservaEnviaLosHorariosPropuestos() {
        musico();
        solicitud("solicitudesReservas", "vanReservas", "r1", 1, 10);
        ArtistaSolicitudesActivity a = abrir("1");
        // The busy button on a booking opens the "FotoImg" dialog.
        fila(filas(a, ReservasSolicitudesFragment.class), "Ana r1").findViewById(R.id.btnEnShowSolicitudes).performClick();
        Dialog d = respuesta(a, "FotoImg");
        // spTiempo1 is clicked before the two spinners take their selections, which end up as the
        // hour range in the message.
        d.findViewById(R.id.spTiempo1).performClick();
        ((Spinner) d.findViewById(R.id.spTiempoOtraVez)).setSelection(14);
        ((Spinner) d.findViewById(R.id.spTiempoOtraVez2)).setSelection(16);
        esperar();
        d.findViewById(R.id.btnListo2).performClick();
        d.findViewById(R.id.btnTiempo).performClick();
        esperar();

        // A busy answer moves both copies from 1 to 3, and the message goes to
        // notificacionesMensajes with tipo 6.
        assertEquals(3L, estado("artistas/" + uid + "/solicitudesReservas/r1"));
        assertEquals(3L, estado("usuarios/" + CLIENTE + "/vanReservas/r1"));
        Map<String, Object> n = notificacion("notificacionesMensajes");
        assertEquals("Entre las <b>1:00 pm y 3:00 pm</b>", n.get("mensaje"));
        assertEquals(6L, ((Number) n.get("tipo")).longValue());
    }

    /** Each row's delete icon acts on its own row: a declined one goes at once, another is declined first. */
    @Test
    public void borrarActuaSobreSuPropiaFila() {
        musico();
        solicitud("solicitudesPedidos", "vanPedirYa", "p1", 1, 5);
        solicitud("solicitudesPedidos", "vanPedirYa", "p2", -1, 50);
        ArtistaSolicitudesActivity a = abrir("0");

        // p1 is still open (estado 1), so deleting asks through "Respuesta" first. Confirming
        // removes the artist's copy, sets the client's copy to -1 and sends the "No Disponible"
        // notice.
        fila(filas(a, PedidosSolicitudesFragment.class), "Ana p1").findViewById(R.id.btnEliminarSolicitud).performClick();
        respuesta(a, "Respuesta").findViewById(R.id.btnTiempo).performClick();
        esperar();
        assertNull(leer("artistas/" + uid + "/solicitudesPedidos/p1"));
        assertEquals(-1L, estado("usuarios/" + CLIENTE + "/vanPedirYa/p1"));
        assertEquals("¡Lo Sentimos! Artista No Disponible", notificacion("notificacionesActividad").get("titulo"));

        // p2 was already declined (-1), so its delete icon removes it without opening a dialog.
        fila(filas(a, PedidosSolicitudesFragment.class), "Ana p2").findViewById(R.id.btnEliminarSolicitud).performClick();
        esperar();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("Respuesta"));
        assertNull(leer("artistas/" + uid + "/solicitudesPedidos/p2"));
    }

    @Test
    public void unPedidoPagadoComienzaElShow() {
        musico();
        // A paid request (estado 4) offers btnComenzarShow, which starts EstadoShowMusicoActivity.
        solicitud("solicitudesPedidos", "vanPedirYa", "p1", 4, 5);
        ArtistaSolicitudesActivity a = abrir("0");
        fila(filas(a, PedidosSolicitudesFragment.class), "Ana p1").findViewById(R.id.btnComenzarShow).performClick();
        Intent show = siguiente(a);
        assertNotNull(show);
        assertEquals(EstadoShowMusicoActivity.class.getName(), show.getComponent().getClassName());
    }
}
