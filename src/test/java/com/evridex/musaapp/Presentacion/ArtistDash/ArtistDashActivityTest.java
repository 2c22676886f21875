/*
 * Robolectric tests of the artist's dashboard. Each test signs in an artist with entrarComoArtista
 * and opens the screen with abrir, which runs the full activity setup and then lets pending work
 * settle. They check the profile header and that the messaging token is saved only once, and that
 * a recreated screen still receives document changes. They also check that each button stores
 * false for its flag in the alertaNotificacion preferences and hides its dot before starting its
 * screen, the side menu's entries, and that choosing the client profile or logging out starts the
 * next screen and finishes this one.
 */
package com.evridex.musaapp.Presentacion.ArtistDash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistProfileActivity;
import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistaBase;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.ArtistaHistorialShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.ArtistaPreguntasActivity;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.ArtistaPromocionesActivity;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.ArtistaPropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaReservas.ReservasMusicoActivity;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.ArtistaSolicitudesActivity;
import com.evridex.musaapp.Presentacion.Ayuda.AyudaActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.EstadoShowMusicoActivity;
import com.evridex.musaapp.Presentacion.Login.LoginActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

public class ArtistDashActivityTest extends ArtistaBase {

    private ArtistDashActivity abrir() {
        // setup drives the activity through create, start and resume; asentar then lets the
        // store's reads reach the views before the caller checks them.
        ArtistDashActivity a = Robolectric.buildActivity(ArtistDashActivity.class).setup().get();
        asentar();
        return a;
    }

    private SharedPreferences alertas() {
        // The preferences file holding the flags behind the dashboard's dots; tests write true to
        // light a dot and expect false after its button is tapped.
        return app.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE);
    }

    @Test
    public void elInicioMuestraAlArtistaYGuardaElTokenUnaVez() {
        entrarComoArtista("nombres", "Ana", "apellidos", "Ruiz", "totalShows", 12L, "calificacion", 4.5,
                "urlFotoPerfil", "https://fotos.example/ana.jpg");
        ArtistDashActivity a = abrir();

        // The header joins nombres and apellidos with a space; totalShows 12 shows as "12", and
        // calificacion 4.5 becomes the rating bar's value.
        assertEquals("Ana Ruiz", ((TextView) a.findViewById(R.id.profinfo_artname)).getText().toString());
        assertEquals("12", ((TextView) a.findViewById(R.id.profinfo_showCount)).getText().toString());
        assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.profinfo_rating)).getRating(), 0.01f);

        // The saved token must equal the one the instance-id service gives, both in the artist's
        // document and in the tokenMusico preference.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(token, leer("artistas/" + uid).get("token"));
        assertEquals(token, PreferenceManager.getDefaultSharedPreferences(app).getString("tokenMusico", ""));

        // Overwrites the stored token and opens the dashboard again: "anterior" surviving shows
        // that a second opening does not write the token after the first save.
        FirebaseFirestore.getInstance().document("artistas/" + uid).update(Collections.singletonMap("token", "anterior"));
        abrir();
        assertEquals("anterior", leer("artistas/" + uid).get("token"));
    }

    @Test
    public void trasRecrearElTableroSoloLaFichaNuevaRecibeLosCambios() {
        // no names: the header falls back to a string resource
        entrarComoArtista("totalShows", 3L);
        // recreate destroys the first instance and builds a new one; the change written afterwards
        // must reach the new instance's view, so the count goes from 3 to "4" there.
        ActivityController<ArtistDashActivity> c = Robolectric.buildActivity(ArtistDashActivity.class).setup();
        asentar();
        c.recreate();
        asentar();
        FirebaseFirestore.getInstance().document("artistas/" + uid).update(Collections.singletonMap("totalShows", 4L));
        asentar();
        assertEquals("4", ((TextView) c.get().findViewById(R.id.profinfo_showCount)).getText().toString());
    }

    @Test
    public void cadaBotonApagaSuPuntoYAbreSuPantalla() {
        entrarComoArtista("nombreArtistico", "Ana");
        // Each row holds the button id, its dot view id, the flag key in alertaNotificacion and
        // the screen the button must start.
        Object[][] botones = {
                {R.id.artdash_showStatus, R.id.viewNotificacionEstadoShow, "estadoShowArtista", EstadoShowMusicoActivity.class},
                {R.id.artdash_reservations, R.id.viewNotificacionReservas, "reservasArtista", ReservasMusicoActivity.class},
                {R.id.artdash_events, R.id.viewNotificacionEventos, "eventosArtista", ArtistaPropuestasShowsActivity.class},
                {R.id.artdash_questions, R.id.viewNotificacionPreguntas, "preguntasArtista", ArtistaPreguntasActivity.class},
                {R.id.artdash_requests, R.id.viewNotificacionSolicitud, "solicitudesArtista", ArtistaSolicitudesActivity.class},
                {R.id.topbar_artdash_notifications, R.id.viewNotificacion, "notificacionesArtista", ArtistaNotificacionesActivity.class}};
        // commit writes synchronously, so every flag is true before the dashboard reads them.
        for (Object[] b : botones)
            alertas().edit().putBoolean((String) b[2], true).commit();
        ArtistDashActivity a = abrir();

        for (Object[] b : botones) {
            View punto = a.findViewById((int) b[1]);
            assertEquals(View.VISIBLE, punto.getVisibility());
            clic(a, (int) b[0]);
            // The tapped button's dot must not be VISIBLE, so either GONE or INVISIBLE passes. The
            // flag is read with default true, so it must hold false and not just be missing.
            assertNotEquals(View.VISIBLE, punto.getVisibility());
            assertFalse(alertas().getBoolean((String) b[2], true));
            assertEquals(((Class<?>) b[3]).getName(), siguiente(a));
        }
        clic(a, R.id.artdash_shows);
        assertEquals(ArtistaShowsActivity.class.getName(), siguiente(a));
        // The profile image opens the profile with no pago extra, unlike the menu's payment entry
        // below, which sends "pago".
        clic(a, R.id.profinfo_profileImage);
        Intent perfil = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistProfileActivity.class.getName(), perfil.getComponent().getClassName());
        assertNull(perfil.getStringExtra("pago"));
    }

    @Test
    public void elMenuLateralAbreSusPantallasConSusPuntos() {
        entrarComoArtista("nombreArtistico", "Ana");
        // the flags are written where the app writes every notification flag
        alertas().edit().putBoolean("ayuda", true).putBoolean("pagoArtista", true).commit();
        ArtistDashActivity a = abrir();
        // The drawer must be opened before its dots and entries are checked.
        clic(a, R.id.topbar_artdash_menu);

        assertEquals(View.VISIBLE, a.findViewById(R.id.viewNotificacionAyuda).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewNotificacionPago).getVisibility());
        clic(a, R.id.artdrawer_helpBtn);
        assertEquals(AyudaActivity.class.getName(), siguiente(a));
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.viewNotificacionAyuda).getVisibility());
        assertFalse(alertas().getBoolean("ayuda", true));

        // The payment entry reuses the profile screen, telling it through the pago extra to start
        // on payments, and stores false for pagoArtista.
        clic(a, R.id.artdrawer_paymentInfoBtn);
        Intent pago = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistProfileActivity.class.getName(), pago.getComponent().getClassName());
        assertEquals("pago", pago.getStringExtra("pago"));
        assertFalse(alertas().getBoolean("pagoArtista", true));
        clic(a, R.id.artdrawer_promotionsBtn);
        assertEquals(ArtistaPromocionesActivity.class.getName(), siguiente(a));
        clic(a, R.id.artdrawer_historyBtn);
        assertEquals(ArtistaHistorialShowsActivity.class.getName(), siguiente(a));
    }

    @Test
    public void perfilDeClienteQuedaElegidoYSalirCierraLaSesion() {
        entrarComoArtista("nombreArtistico", "Ana");
        ArtistDashActivity a = abrir();
        clic(a, R.id.btnIrPerfilCliente);
        // Choosing the client profile stores DashCliente under Dash-{uid} in DocumentoDash. As
        // checked with otra, a later opening of the artist dashboard then forwards to the client
        // dashboard and finishes.
        assertEquals("DashCliente", app.getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).getString("Dash-" + uid, ""));
        assertEquals(DashActivity.class.getName(), siguiente(a));
        assertTrue(a.isFinishing());

        ArtistDashActivity otra = abrir();
        assertEquals(DashActivity.class.getName(), siguiente(otra));
        assertTrue(otra.isFinishing());

        clic(otra, R.id.artdrawer_logOutBtn);
        assertEquals(LoginActivity.class.getName(), siguiente(otra));
        // Logging out signs out of the account and sets tokenMusico to "" without removing it,
        // since a missing key would return the null default here.
        assertNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("tokenMusico", null));
    }

    @Test
    public void salirNoDejaElTableroDetras() {
        entrarComoArtista("nombreArtistico", "Ana");
        ArtistDashActivity a = abrir();
        clic(a, R.id.artdrawer_logOutBtn);
        assertEquals(LoginActivity.class.getName(), siguiente(a));
        // The dashboard finishes on logout, so the login screen is not left with it behind.
        assertTrue(a.isFinishing());
    }
}
