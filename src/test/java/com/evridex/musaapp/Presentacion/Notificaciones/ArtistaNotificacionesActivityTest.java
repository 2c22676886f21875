/*
 * Checks the artist's notifications screen. Each test signs in a fresh artist, writes notification
 * records under artistas/<uid>/notificaciones with NotificacionesActivityTest's helper, then
 * builds the activity and reads its rvHoy list. agrupadasPorFecha checks that records fall under
 * date header rows. cadaTipoYSubtipoAbreSuPantalla taps a notification's action for several tipo
 * and subTipo pairs and checks which screen starts and with which extras. The default time zone is
 * saved when the test instance is built and restored after each test.
 */
package com.evridex.musaapp.Presentacion.Notificaciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistProfileActivity;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.ArtistaPreguntasActivity;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.ArtistaPropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaReservas.ReservasMusicoActivity;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.ArtistaSolicitudesActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.EstadoShowMusicoActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.TimeZone;

public class ArtistaNotificacionesActivityTest extends BackendBase {

    private String uid;
    private ArtistaNotificacionesActivity pantalla;
    /**
     * Captured when the instance is built, before any test body runs, so devolverZona can undo a
     * time zone set by a test.
     */
    private final TimeZone zona = TimeZone.getDefault();

    @After
    public void devolverZona() {
        TimeZone.setDefault(zona);
    }

    @Before
    public void entrarArtista() {
        // The new account's uid keys the artistas and usuarios records, both with rol 1, and rol 1
        // is also saved to default preferences with commit, so it is written before the activity
        // is built.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("luna@correo.example", "clave123");
        esperar();
        uid = FirebaseAuth.getInstance().getUid();
        Cliente.guardar("artistas/" + uid, "nombreArtistico", "Luna Jazz", "rol", 1);
        Cliente.guardar("usuarios/" + uid, "nombre", "Luna", "rol", 1);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", 1).commit();
    }

    private RecyclerView lista() {
        // Each call builds a new activity and replaces pantalla, so tocar reads started intents
        // from the screen it just tapped.
        pantalla = Robolectric.buildActivity(ArtistaNotificacionesActivity.class).setup().get();
        esperar();
        return pantalla.findViewById(R.id.rvHoy);
    }

    private Intent tocar(int tipo, int subTipo) {
        // Every call writes to the same path n_1; row 0 of the list is a date header, as
        // agrupadasPorFecha shows, so row 1 is the notification tapped.
        NotificacionesActivityTest.notificacion("artistas/" + uid + "/notificaciones/n_1", 2, tipo, subTipo);
        Cliente.fila(lista(), 1).findViewById(R.id.tvAccionNotificacion).performClick();
        // Null when the tap starts no activity, as the tipo 1, subTipo 2 case expects.
        return shadowOf(pantalla).getNextStartedActivity();
    }

    private String destino(int tipo, int subTipo) {
        return tocar(tipo, subTipo).getComponent().getClassName();
    }

    @Test
    public void agrupadasPorFecha() {
        NotificacionesActivityTest.mediodia();
        NotificacionesActivityTest.notificacion("artistas/" + uid + "/notificaciones/a", 50, 7, 1);
        NotificacionesActivityTest.notificacion("artistas/" + uid + "/notificaciones/b", 2, 3, 1);
        RecyclerView notificaciones = lista();
        // Two notifications give four rows, because a date header comes before each.
        assertEquals(4, notificaciones.getAdapter().getItemCount());
        assertEquals("Hoy", ((TextView) Cliente.fila(notificaciones, 0).findViewById(R.id.tvTextoRV)).getText().toString());
        assertEquals("Esta semana", ((TextView) Cliente.fila(notificaciones, 2).findViewById(R.id.tvTextoRV)).getText().toString());
    }

    @Test
    public void cadaTipoYSubtipoAbreSuPantalla() {
        assertEquals(ArtistProfileActivity.class.getName(), destino(2, 1));
        Intent solicitudes = tocar(3, 2);
        assertEquals(ArtistaSolicitudesActivity.class.getName(), solicitudes.getComponent().getClassName());
        // Request notifications pass tipoServicio as a string: subTipo 2 gives "1" and subTipo 1
        // gives "0".
        assertEquals("1", solicitudes.getStringExtra("tipoServicio"));
        assertEquals("0", tocar(3, 1).getStringExtra("tipoServicio"));
        assertEquals(EstadoShowMusicoActivity.class.getName(), destino(4, 2));
        assertEquals(EstadoShowMusicoActivity.class.getName(), destino(5, 4));
        Intent chat = tocar(4, 3);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the document id as uidDocumento.
        assertEquals("t_1", chat.getStringExtra("uidDocumento"));
        assertEquals(ChatActivity.class.getName(), destino(6, 2));
        assertEquals(ReservasMusicoActivity.class.getName(), destino(5, 1));
        Intent propuesta = tocar(6, 1);
        assertEquals(ArtistaPropuestasShowsActivity.class.getName(), propuesta.getComponent().getClassName());
        // The proposals screen is told where it was opened from through the origen extra.
        assertEquals("ArtistaReservasActivity", propuesta.getStringExtra("origen"));
        assertEquals(ArtistaPreguntasActivity.class.getName(), destino(7, 1));
        // Tipo 1 with subTipo 2 opens no screen.
        assertNull(tocar(1, 2));
    }
}
