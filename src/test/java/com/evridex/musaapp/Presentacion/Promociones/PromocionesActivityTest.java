/*
 * Robolectric test of PromocionesActivity, reached from the home screen's carousel with
 * ClienteBase's sign-in, opening, tapping and row helpers. The screen shows one promotion at a
 * time: its description, a validity text and a list of artists, with a row of dots that selects a
 * promotion. Tapping an artist starts ContratarMusicoActivity for that musician, the van icon
 * starts VanActivity, and the back arrow finishes the screen.
 */
package com.evridex.musaapp.Presentacion.Promociones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Dash.ClienteBase;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class PromocionesActivityTest extends ClienteBase {

    /**
     * A view that is not a TextView throws ClassCastException.
     */
    private static String texto(PromocionesActivity p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    private static List<String> artistas(PromocionesActivity p) {
        // The names from every artist row of the promotion currently shown.
        return textos(p.findViewById(R.id.rv_promociones), R.id.tv_nombre_frame_promociones);
    }

    @Test
    public void cadaPromocionConSusArtistasQueLlevanASuPerfil() {
        entrarComoCliente(0, true);
        // From the home's carousel, as the user gets there.
        DashActivity dash = abrir(DashActivity.class, new Intent(app, DashActivity.class));
        tocar(((ViewPager) dash.findViewById(R.id.vp_dash)).getChildAt(0));
        // The intent started by the carousel tap is opened as the promotions screen.
        PromocionesActivity promociones = abrir(PromocionesActivity.class, siguiente(dash));

        // Three promotions in the pager, with the first shown at start.
        assertEquals(3, ((ViewPager) promociones.findViewById(R.id.vpPromociones)).getAdapter().getCount());
        assertEquals("Serenatas de amor y amistad con 10% de descuento.", texto(promociones, R.id.tv_descripcion_promociones));
        assertEquals("Oferta valida hasta el 01-09-2024", texto(promociones, R.id.tv_fecha_promociones));
        assertEquals(Collections.singletonList("Trío Los Andes"), artistas(promociones));

        // A dot jumps to its promotion.
        RecyclerView puntos = promociones.findViewById(R.id.recyclerCirculosPromociones);
        tocar(fila(puntos, 1, null).findViewById(R.id.ivCirculoBlanco));
        assertEquals("Fiestas de fin de año con orquesta en vivo.", texto(promociones, R.id.tv_descripcion_promociones));
        assertEquals(Collections.singletonList("Sabor Caribe"), artistas(promociones));

        tocar(fila(promociones.findViewById(R.id.rv_promociones), 0, null)
                .findViewById(R.id.profile_image_artista_destacado_frame_promociones));
        Intent perfil = siguiente(promociones);
        assertEquals(ContratarMusicoActivity.class.getName(), perfil.getComponent().getClassName());
        // The tapped artist belongs to the second promotion and is passed as art_sabor_caribe,
        // with tipoServicio 4 and Bogotá as the city.
        assertEquals("art_sabor_caribe", perfil.getStringExtra("identificadorMusico"));
        assertEquals("4", perfil.getStringExtra("tipoServicio"));
        assertEquals("Bogotá", perfil.getStringExtra("ciudad"));

        // The van icon and the arrow act on the first tap.
        tocar(promociones.findViewById(R.id.iv_van_menu));
        assertEquals(VanActivity.class.getName(), siguiente(promociones).getComponent().getClassName());
        tocar(promociones.findViewById(R.id.iv_atras_menu));
        assertTrue(promociones.isFinishing());
    }
}
