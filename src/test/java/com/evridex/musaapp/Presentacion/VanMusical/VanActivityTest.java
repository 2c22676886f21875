/*
 * Exercises the client's van screen, with the client signed in before each test. Packages are
 * seeded in both collections, then the test checks each row's label and enabled state per estado,
 * the text formatting, and switching to the reservation tab. It also covers the hire dialog that
 * leads to payment, the photo that opens the artist's profile, and deleting packages, which
 * notifies the artist only when the package was already requested.
 */
package com.evridex.musaapp.Presentacion.VanMusical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Pagos.PagoActivity;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion.MusicosVanReservarFragment;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion.MusicosVanYaFragment;
import com.evridex.musaapp.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class VanActivityTest extends VanBase {

    @Before
    public void cliente() {
        entrarComoCliente(0, true);
    }

    @Test
    public void lasDosPestanasMuestranCadaPaqueteConSuEstado() {
        // estado values 0, 1, 2, -1 and 3 map in turn to "Solicitar", "Esperando", "Contratar",
        // "No disponible" and "Ocupado", and only 0 and 2 leave the button enabled.
        paquete("vanPedirYa", "p0", "art_los_andes", "Trío Los Andes", "Serenata clásica", 250000, true, 0, null);
        paquete("vanPedirYa", "p1", "art_sabor_caribe", "Sabor Caribe", "Fiesta completa con orquesta", 900000, true, 1, null);
        paquete("vanPedirYa", "p2", "art_sabor_caribe", "Sabor Caribe", "Show corto", 350000, true, 2, null);
        paquete("vanPedirYa", "p3", "art_los_andes", "Trío Los Andes", "Serenata virtual", 150000, false, -1, null);
        paquete("vanPedirYa", "p4", "art_luna_jazz", "Luna Jazz", "Jazz en casa", 300000, false, 3, null);
        Calendar reserva = Calendar.getInstance();
        reserva.set(2030, Calendar.MARCH, 5, 15, 7);
        paquete("vanReservas", "r0", "art_luna_jazz", "Luna Jazz", "Jazz en casa", 300000, false, 0, reserva.getTime());
        VanActivity van = abrirVan();

        RecyclerView ya = lista(van, MusicosVanYaFragment.class);
        List<String> estados = new ArrayList<>();
        List<Boolean> activos = new ArrayList<>();
        // The expected lists assume rows appear in the order the packages were written, which
        // VanBase's increasing fechaCreacion reflects.
        for (int i = 0; i < ya.getAdapter().getItemCount(); i++) {
            View fila = fila(ya, i, null);
            estados.add(texto(fila, R.id.btn_estado));
            activos.add(fila.findViewById(R.id.btn_estado).isEnabled());
        }
        assertEquals(Arrays.asList("Solicitar", "Esperando", "Contratar", "No disponible", "Ocupado"), estados);
        assertEquals(Arrays.asList(true, false, true, false, false), activos);
        // Long package names are cut to 12 characters plus " ...", so "Fiesta completa con
        // orquesta" becomes "Fiesta compl ...".
        assertEquals("Fiesta compl ...", texto(fila(ya, 1, null), R.id.tv_nombre_servicio_van));
        // The value 250000 is shown with a "$ " prefix and comma grouping.
        assertEquals("$ 250,000", texto(fila(ya, 0, null), R.id.tv_valor_paquete_van));

        tocar(van.findViewById(R.id.btnMisPedidosReservas));
        // The button moves the ViewPager to page 1, the reservation tab.
        assertEquals(1, ((ViewPager) van.findViewById(R.id.fl_servicios_van)).getCurrentItem());
        View reservaFila = fila(lista(van, MusicosVanReservarFragment.class), 0, null);
        assertEquals("Luna Jazz", texto(reservaFila, R.id.tv_nombre_artista_van));
        // The reservation time is shown in 12-hour form, so hour 15 and minute 7 read "3:07 PM",
        // after an abbreviated month and a zero-padded day.
        assertEquals("Mar 05, 3:07 PM", texto(reservaFila, R.id.tv_fecha_reserva_van));

        // Hire: the artist accepted (estado 2); the dialog leads to the payment.
        tocar(fila(ya, 2, null).findViewById(R.id.btn_estado));
        DialogFragment contratar = (DialogFragment) van.getSupportFragmentManager().findFragmentByTag("DialogoContratarMusico");
        assertEquals("Contratar", texto(contratar.getDialog().getWindow().getDecorView(), R.id.btn_pagar_servicio));
        tocar(contratar.getDialog().findViewById(R.id.btn_pagar_servicio));
        Intent pago = siguiente(van);
        assertEquals(PagoActivity.class.getName(), pago.getComponent().getClassName());
        // Payment receives the package id under "artistaVanUID", a service type of "0", and the
        // package's presencial flag.
        assertEquals("p2", pago.getStringExtra("artistaVanUID"));
        assertEquals("0", pago.getStringExtra("tipoServicio"));
        assertTrue(pago.getBooleanExtra("presencial", false));

        // The photo in row 0 (p0) opens the profile of that package's musician.
        tocar(fila(ya, 0, null).findViewById(R.id.foto_perfil_musico_van));
        Intent perfil = siguiente(van);
        assertEquals(ContratarMusicoActivity.class.getName(), perfil.getComponent().getClassName());
        assertEquals("art_los_andes", perfil.getStringExtra("identificadorMusico"));
    }

    @Test
    public void borrarUnPaqueteYAvisarAlArtistaSiYaLoPidio() {
        paquete("vanPedirYa", "p0", "art_los_andes", "Trío Los Andes", "Serenata clásica", 250000, true, 0, null);
        paquete("vanPedirYa", "p1", "art_sabor_caribe", "Sabor Caribe", "Show corto", 350000, true, 1, null);
        // An artist-side request with estado 1 for p1 is what marks it as already requested.
        escribir("artistas/art_sabor_caribe/solicitudesPedidos/p1", "estado", 1L, "uidCliente", uid);
        VanActivity van = abrirVan();
        RecyclerView ya = lista(van, MusicosVanYaFragment.class);

        // Not yet requested: only the client's copy goes.
        tocar(fila(ya, 0, null).findViewById(R.id.iv_eliminar));
        assertNull(leer("usuarios/" + uid + "/vanPedirYa/p0"));
        assertEquals(0, documentos("artistas/art_los_andes/notificaciones").size());
        // With p0 gone only p1 remains, now at index 0, which is why the next tap again uses row
        // 0.
        assertEquals(1, ya.getAdapter().getItemCount());

        // Requested: the artist's copy is marked -1 and the artist is told.
        tocar(fila(ya, 0, null).findViewById(R.id.iv_eliminar));
        assertNull(leer("usuarios/" + uid + "/vanPedirYa/p1"));
        // The artist's request is kept and set to -1 rather than deleted, and a notice with
        // subTipo 3 naming the client is added.
        assertEquals(-1L, leer("artistas/art_sabor_caribe/solicitudesPedidos/p1").get("estado"));
        List<Map<String, Object>> avisos = documentos("artistas/art_sabor_caribe/notificaciones");
        assertEquals(1, avisos.size());
        assertEquals("Show Cancelado", avisos.get(0).get("titulo"));
        assertEquals(3L, avisos.get(0).get("subTipo"));
        assertEquals(uid, avisos.get(0).get("idCliente"));
        assertEquals(0, ya.getAdapter().getItemCount());
    }
}
