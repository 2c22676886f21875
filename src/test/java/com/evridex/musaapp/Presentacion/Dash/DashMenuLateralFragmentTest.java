/*
 * Tests the dash side menu. The header shows the name and rating from the user document, the
 * artist-panel button appears only for rol 1, and each entry opens its screen. For notifications
 * the alert dot goes away, and for reservations the stored flag is cleared. abre taps a button and
 * pops the next started intent, so entries are checked one after another against the same dash
 * instance.
 */
package com.evridex.musaapp.Presentacion.Dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.PropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Ayuda.AyudaActivity;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.EstadoShowActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.NotificacionesActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.PerfilUsuarioActivity;
import com.evridex.musaapp.Presentacion.Promociones.PromocionesActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.R;

import org.junit.Test;

public class DashMenuLateralFragmentTest extends ClienteBase {

    private DashActivity abrirDash() {
        return abrir(DashActivity.class, new Intent(app, DashActivity.class));
    }

    /**
     * If the tap starts nothing, siguiente returns null and getComponent() throws, so a missing
     * navigation fails the test.
     */
    private static String abre(DashActivity dash, int boton) {
        tocar(dash.findViewById(boton));
        return siguiente(dash).getComponent().getClassName();
    }

    @Test
    public void cadaEntradaAbreSuPantallaYApagaSuPunto() {
        entrarComoCliente(0, true);
        SharedPreferences alertas = app.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE);
        // Both alert flags are stored before the dash opens, so their dots start visible.
        alertas.edit().putBoolean("notificacionesCliente", true).putBoolean("reservasCliente", true).commit();
        DashActivity dash = abrirDash();

        assertEquals("Carla Cliente", ((TextView) dash.findViewById(R.id.tv_nombre_usuario_menu_lateral)).getText().toString());
        // 4.5 is the calificacion that entrarComoCliente writes. The rating bar is looked up
        // inside menu_lateral.
        assertEquals(4.5f, ((RatingBar) dash.findViewById(R.id.menu_lateral).findViewById(R.id.ratingBar2)).getRating(), 0.01f);
        // A rol-0 user does not see the artist-panel button.
        assertEquals(View.GONE, dash.findViewById(R.id.btnIrPerfilArtista).getVisibility());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.viewNotificaciones).getVisibility());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.viewNotificacionReservas).getVisibility());

        assertEquals(NotificacionesActivity.class.getName(), abre(dash, R.id.btn_notificacion_menu_lateral));
        // Opening notifications hides its dot in the view.
        assertTrue(dash.findViewById(R.id.viewNotificaciones).getVisibility() != View.VISIBLE);
        assertEquals(EstadoShowActivity.class.getName(), abre(dash, R.id.btn_estado_menu_lateral));
        assertEquals(ReservasActivity.class.getName(), abre(dash, R.id.btn_reservas_menu_lateral));
        // For reservations the preference itself is cleared. The default true makes the check fail
        // if the key was removed rather than set to false.
        assertTrue(!alertas.getBoolean("reservasCliente", true));
        assertEquals(PropuestasShowsActivity.class.getName(), abre(dash, R.id.btn_propuestas_menu_lateral));
        assertEquals(PromocionesActivity.class.getName(), abre(dash, R.id.btn_promociones_menu_lateral));
        assertEquals(AyudaActivity.class.getName(), abre(dash, R.id.btn_ayuda_menu_lateral));
        // The photo and the name both lead to the profile screen.
        assertEquals(PerfilUsuarioActivity.class.getName(), abre(dash, R.id.profile_image_menu_lateral));
        assertEquals(PerfilUsuarioActivity.class.getName(), abre(dash, R.id.tv_nombre_usuario_menu_lateral));
    }

    @Test
    public void unArtistaPasaASuPanelYQuedaElegido() {
        // With rol 1 the artist-panel button is shown.
        entrarComoCliente(1, true);
        DashActivity dash = abrirDash();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.btnIrPerfilArtista).getVisibility());

        assertEquals(ArtistDashActivity.class.getName(), abre(dash, R.id.btnIrPerfilArtista));
        assertTrue(dash.isFinishing());
        // Switching panels finishes the dash and records the choice under "Dash-" plus the uid.
        // The "" default fails the check if nothing was written.
        assertEquals("DashMusico", app.getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE)
                .getString("Dash-" + uid, ""));
    }
}
