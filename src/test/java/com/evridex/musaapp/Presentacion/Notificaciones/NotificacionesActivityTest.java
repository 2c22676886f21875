/*
 * Drives the notifications screen under Robolectric against the test backend. Each test signs a
 * client in and writes notification documents under the user's notificacionesActividad or
 * notificacionesMensajes collection. It then opens NotificacionesActivity and checks either the
 * rows it lists or the screen that a row's action starts. The helpers build on one another:
 * notificacion writes a document, lista opens the screen and picks a ViewPager page, and tocar
 * chains both and taps the first real row. mediodia shifts the JVM-wide default time zone so day
 * grouping doesn't depend on when the suite runs, and devolverZona puts it back after every test.
 * The last test binds the adapter directly to check that a reused row gets its views back.
 */
package com.evridex.musaapp.Presentacion.Notificaciones;

import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.EstadoShowActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.Implementacion.NotificacionesAdapter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.PropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.firebase.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NotificacionesActivityTest extends BackendBase {

    private String uid;
    /**
     * Set by each lista call, so after tocar it points to the screen just opened; screens from
     * earlier calls are simply left behind.
     */
    private NotificacionesActivity pantalla;

    /**
     * Read when the test instance is created, before mediodia can change it, so devolverZona has
     * the original zone to restore.
     */
    private final TimeZone zona = TimeZone.getDefault();

    @Before
    public void entrar() {
        uid = Cliente.entrar(app, 0);
    }

    @After
    public void devolverZona() {
        // TimeZone.setDefault is global to the JVM; without this a shifted zone would leak into
        // later tests and into anything else that formats dates.
        TimeZone.setDefault(zona);
    }

    /** Los grupos van por día del calendario: el reloj del teléfono queda en el mediodía. */
    static void mediodia() {
        // Picks an offset that makes the local clock read about 12:00: at 03:xx UTC the zone
        // becomes GMT+(12-3) = GMT+9, at 20:xx UTC it becomes GMT-8. The offset ranges from +12
        // down to -11, and %+d always writes the sign. Near noon, 1.5 hours ago stays on today and
        // 30 hours ago falls on yesterday morning.
        int horaUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", 12 - horaUtc)));
    }

    /** Una notificación como la deja mandarNotificacion, creada hace las horas dadas. */
    static void notificacion(String ruta, double horas, int tipo, int subTipo) {
        // The description keeps the asterisk that the list replaces with nombre. fechaCreacion is
        // now minus horas in milliseconds, so 1.5 hours gives 5,400,000 ms; the cast to long drops
        // any fraction of a millisecond.
        Cliente.guardar(ruta, "tipo", tipo, "subTipo", subTipo, "nombre", "Luna Jazz", "urlFotoPerfil", "",
                "descripcion", "El artista * te escribió", "idMusico", "art_luna_jazz", "idCliente", "c_1",
                "idServicio", "t_1", "nombreEvento", "EstadoShowMusicoActivity", "mensaje", "Hola",
                "fechaCreacion", new Timestamp(new Date(System.currentTimeMillis() - (long) (horas * 3600000))));
    }

    private RecyclerView lista(int pagina) {
        // setup() takes the activity through its start lifecycle, and esperar follows before any
        // row is read.
        pantalla = Robolectric.buildActivity(NotificacionesActivity.class).setup().get();
        esperar();
        if (pagina == 1) {
            // Page 1's list is read only after its tab button is clicked, the same path a user
            // takes.
            pantalla.findViewById(R.id.btn_mensajes_notificaciones).performClick();
            esperar();
        }
        // Both pages hold a list with the id rvHoy, so the page index alone chooses which list is
        // returned.
        return ((ViewPager) pantalla.findViewById(R.id.vpNotificaciones)).getChildAt(pagina).findViewById(R.id.rvHoy);
    }

    /** Abre la pestaña con una sola notificación de ese tipo y toca su acción. */
    private Intent tocar(int pagina, int tipo, int subTipo) {
        // Every call writes the same n_1 document, one hour old, so a test can call tocar
        // repeatedly and each new screen lists that notification with the fields set in
        // notificacion.
        notificacion("usuarios/" + uid + (pagina == 0 ? "/notificacionesActividad" : "/notificacionesMensajes") + "/n_1", 1, tipo, subTipo);
        // Row 0 is the day header, so the notification itself sits at row 1.
        Cliente.fila(lista(pagina), 1).findViewById(R.id.tvAccionNotificacion).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue as it returns it.
        return shadowOf(pantalla).getNextStartedActivity();
    }

    @Test
    public void actividadesAgrupadasPorFechaYMensajesVacios() {
        mediodia();
        String col = "usuarios/" + uid + "/notificacionesActividad/";
        // Ages of 1.5, 30, 96 and 480 hours are meant to land one each in the groups Hoy, Ayer,
        // Esta semana and Anteriores.
        notificacion(col + "a", 1.5, 3, 4);
        notificacion(col + "b", 30, 1, 2);
        notificacion(col + "c", 96, 4, 1);
        notificacion(col + "d", 480, 5, 1);
        RecyclerView actividades = lista(0);
        // Four headers plus four notifications; each header comes right before its single row, so
        // headers sit at positions 0, 2, 4 and 6.
        assertEquals(8, actividades.getAdapter().getItemCount());
        String[] encabezados = {"Hoy", "Ayer", "Esta semana", "Anteriores"};
        for (int i = 0; i < 4; i++) {
            assertEquals(encabezados[i], texto(Cliente.fila(actividades, 2 * i), R.id.tvTextoRV));
        }
        View primera = Cliente.fila(actividades, 1);
        assertEquals(View.VISIBLE, primera.findViewById(R.id.clContenedor).getVisibility());
        // Collapsing whitespace keeps the check on the wording, whatever spacing the name
        // substitution leaves.
        assertEquals("El artista Luna Jazz te escribió", texto(primera, R.id.tvMensajeNotificacion).replaceAll("\\s+", " "));
        // A notification 1.5 hours old is expected to read as whole hours, "1 hora".
        assertEquals("1 hora", texto(primera, R.id.tvFechaNotificacion));

        // The messages page is read from the same screen without clicking its tab; with no message
        // documents, its list holds a single placeholder row.
        RecyclerView mensajes = ((ViewPager) pantalla.findViewById(R.id.vpNotificaciones)).getChildAt(1).findViewById(R.id.rvHoy);
        assertEquals("Sin Notificaciones", texto(Cliente.fila(mensajes, 0), R.id.tvTextoRV));
    }

    @Test
    public void cadaActividadAbreSuPantallaYCierraLaLista() {
        // Activity types map by tipo and subTipo: tipo 1 and 2 both open the van with tipoServicio
        // "0" and "1"; tipo 3, and tipo 4 with subTipo 4, open the show status; tipo 4 with
        // subTipo 1 opens reservations; tipo 5 opens proposals.
        Intent van = tocar(0, 1, 2);
        assertEquals(VanActivity.class.getName(), van.getComponent().getClassName());
        assertEquals("0", van.getStringExtra("tipoServicio"));
        // After a tap on the activity tab, the list closes itself.
        assertTrue(pantalla.isFinishing());
        assertEquals("1", tocar(0, 2, 2).getStringExtra("tipoServicio"));
        assertEquals(EstadoShowActivity.class.getName(), tocar(0, 3, 1).getComponent().getClassName());
        assertEquals(EstadoShowActivity.class.getName(), tocar(0, 4, 4).getComponent().getClassName());
        assertEquals(ReservasActivity.class.getName(), tocar(0, 4, 1).getComponent().getClassName());
        Intent propuesta = tocar(0, 5, 1);
        assertEquals(PropuestasShowsActivity.class.getName(), propuesta.getComponent().getClassName());
        // The proposals screen gets the notification's idServicio as uidDocumento.
        assertEquals("t_1", propuesta.getStringExtra("uidDocumento"));
    }

    @Test
    public void cadaMensajeAbreSuPantalla() {
        // Message type 2 opens the chat carrying the musician, service, client, origin screen and
        // name taken from the notification document.
        Intent chat = tocar(1, 2, 0);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(Arrays.asList("art_luna_jazz", "t_1", "c_1", "EstadoShowMusicoActivity", "Luna Jazz"),
                Arrays.asList(chat.getStringExtra("identificadorMusico"), chat.getStringExtra("uidDocumento"),
                        chat.getStringExtra("cliente"), chat.getStringExtra("origen"), chat.getStringExtra("nombreUsuario")));
        // Unlike the activity tab, opening a chat leaves the list open.
        assertFalse(pantalla.isFinishing());

        Intent respuesta = tocar(1, 5, 0);
        assertEquals(VerNotificacionActivity.class.getName(), respuesta.getComponent().getClassName());
        // Types 5 and 6 both open VerNotificacionActivity, told apart by the NOTIFICACIONES extra:
        // 2 for an answer, 1 for a reservation notice. The reservation case also carries the
        // notification's document id.
        assertEquals(2, respuesta.getIntExtra("NOTIFICACIONES", 0));
        Intent reserva = tocar(1, 6, 0);
        assertEquals(1, reserva.getIntExtra("NOTIFICACIONES", 0));
        assertEquals("n_1", reserva.getStringExtra("NOTIFICACION"));
        assertEquals(PropuestasShowsActivity.class.getName(), tocar(1, 7, 0).getComponent().getClassName());
    }

    @Test
    public void unaFilaReusadaDespuesDeUnEncabezadoSeVe() {
        // A Notificaciones with only verTexto set is bound as a day header.
        Notificaciones encabezado = new Notificaciones();
        encabezado.verTexto = "Hoy";
        Notificaciones sinAccion = new Notificaciones();
        sinAccion.tipo = 1;
        // The row bound with subTipo -1 comes before the one with subTipo 4, so the last bind must
        // restore whatever the earlier one changed.
        sinAccion.subTipo = -1;
        Notificaciones conAccion = new Notificaciones();
        conAccion.tipo = 3;
        conAccion.subTipo = 4;
        for (Notificaciones n : Arrays.asList(sinAccion, conAccion)) {
            n.fechaCreacion = new Timestamp(new Date());
            n.descripcion = "El artista * terminó";
            n.urlFotoPerfil = "";
        }
        NotificacionesAdapter adapter = new NotificacionesAdapter(app,
                new ArrayList<>(Arrays.asList(encabezado, sinAccion, conAccion)), n -> { }, 1, 900);
        // One holder is rebound to different positions, the way RecyclerView reuses a row that
        // scrolled off.
        NotificacionesAdapter.ViewHolderDatos fila = adapter.onCreateViewHolder(new RecyclerView(app), 0);

        // Binding the header and then a notification checks that the content container comes back
        // visible.
        adapter.onBindViewHolder(fila, 0);
        adapter.onBindViewHolder(fila, 2);
        assertEquals(View.VISIBLE, fila.itemView.findViewById(R.id.clContenedor).getVisibility());
        // The same check for the action text and the second image, this time after binding the
        // other notification.
        adapter.onBindViewHolder(fila, 1);
        adapter.onBindViewHolder(fila, 2);
        assertEquals(View.VISIBLE, fila.itemView.findViewById(R.id.tvAccionNotificacion).getVisibility());
        assertEquals(View.VISIBLE, fila.itemView.findViewById(R.id.ivImagen2).getVisibility());
    }
}
