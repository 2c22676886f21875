/*
 * Checks the artist's show history screen. The tests seed closed shows under historialPedidos and
 * historialReservas, open the activity and read the rows on the orders and bookings pages of its
 * ViewPager. Rows are expected newest first by fechaPago. A cancelled show is labelled "Cancelado"
 * and its rating bar is hidden.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones.PedidosHistorialFragment;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones.ReservasHistorialFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.MusicoBase;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;

import org.junit.Test;

import java.util.Date;
import java.util.List;

public class ArtistaHistorialShowsActivityTest extends MusicoBase {

    /** A closed show as terminarShowMusico writes it into the artist's history. */
    private void historial(String col, String id, String cliente, long dias, boolean cancelado) {
        // fechaPago is set dias days back at 86400000 ms per day, so a smaller dias is a newer
        // show: 1 sorts before 10.
        poner("artistas/" + uid + "/" + col + "/" + id, "nombreCliente", cliente, "nombre", "Serenata",
                "descripcion", "Boleros", "presencial", true, "cancelado", cancelado, "tiempoHoras", 2L,
                "tiempoMinutos", 30L, "numeroCanciones", 5L, "valor", 135000.0, "calificacion", 4.0,
                "fechaPago", new Timestamp(new Date(System.currentTimeMillis() - dias * 86400000L)));
    }

    /**
     * Finds the attached fragment of the given class and gives the rows of its list; it throws if
     * that page has no fragment.
     */
    private List<View> pagina(ArtistaHistorialShowsActivity a, Class<?> clase) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (clase.isInstance(f))
                return filas((RecyclerView) f.getView().findViewById(R.id.recyler_view));
        throw new AssertionError("sin página " + clase);
    }

    @Test
    public void muestraPedidosYReservasDelMasRecienteAlMasAntiguo() {
        musico();
        historial("historialPedidos", "p1", "Ana Vieja", 10, false);
        historial("historialPedidos", "p2", "Beto Nuevo", 1, true);
        historial("historialReservas", "r1", "Carla Reserva", 3, false);
        ArtistaHistorialShowsActivity a = abrir(ArtistaHistorialShowsActivity.class, null);

        List<View> pedidos = pagina(a, PedidosHistorialFragment.class);
        assertEquals(2, pedidos.size());
        // p2, one day old and cancelled, must come first; p1, ten days old, comes second.
        List<String> nuevo = textos(pedidos.get(0)), viejo = textos(pedidos.get(1));
        assertTrue(nuevo.toString(), nuevo.contains("Beto Nuevo") && nuevo.contains("Cancelado"));
        assertFalse(pedidos.get(0).findViewById(R.id.ratingBar2).isShown());
        // 2 hours, 30 minutes and 5 songs render as one line, and 135000.0 renders as $135,000
        // with no decimals.
        assertTrue(viejo.toString(), viejo.contains("Ana Vieja") && viejo.contains("2 Horas 30 Minutos - 5 Canciones")
                && viejo.contains("$135,000"));
        assertEquals(4.0f, ((RatingBar) pedidos.get(1).findViewById(R.id.ratingBar2)).getRating(), 0);

        // The bookings button moves the pager to page 1, and the wait lets the change take effect
        // before it is checked.
        a.findViewById(R.id.btnMisPedidosReservas).performClick();
        esperar();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vpSolicitudesArtista)).getCurrentItem());
        assertTrue(textos(pagina(a, ReservasHistorialFragment.class).get(0)).contains("Carla Reserva"));
    }
}
