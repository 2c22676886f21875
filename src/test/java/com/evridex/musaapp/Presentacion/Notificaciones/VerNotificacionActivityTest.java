/*
 * Exercises VerNotificacionActivity in the two modes chosen by the NOTIFICACIONES extra: 1 for a
 * reservation the artist can't attend and 2 for an artist's answer to a question.
 * reservaNoDisponible seeds the reservation, the artist's matching request and the type 6
 * notification, then returns the intent the list would send. Each test opens the screen with abrir
 * and drives its dialogs, then reads the stored documents and the next started activity. arrastrar
 * feeds a raw drag gesture to the hour wheel. The calendar test reaches the CalendarView listener
 * through reflection to report a day as selected.
 */
package com.evridex.musaapp.Presentacion.Notificaciones;

import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.dialogo;
import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.leer;
import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.texto;
import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.todos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.Presentacion.Pedir.PedirActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.firebase.Timestamp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

public class VerNotificacionActivityTest extends BackendBase {

    private String uid;

    /**
     * esperar runs after setup so the screen's backend reads have their turn before the test looks
     * at views.
     */
    private VerNotificacionActivity abrir(Intent intent) {
        VerNotificacionActivity pantalla = Robolectric.buildActivity(VerNotificacionActivity.class, intent).setup().get();
        esperar();
        return pantalla;
    }

    /** La reserva que el artista no puede atender, su solicitud y el mensaje que la avisa (tipo 6). */
    private Intent reservaNoDisponible(Calendar fecha) {
        // Signs in first, so uid is set before it goes into the paths below.
        uid = Cliente.entrar(app, 0);
        // estado 2 is the state the first test expects to go back to 0 once the hour changes. The
        // description has two lines, and the screen is expected to show only the first.
        Cliente.guardar("usuarios/" + uid + "/vanReservas/res_1", "uidMusico", "art_los_andes", "nombreMusico", "Trío Los Andes",
                "descripcion", "Serenata\nTres canciones", "valor", 250000, "estado", 2, "urlFotoPerfil", "",
                "fechaReserva", new Timestamp(fecha.getTime()));
        // The shared document id res_1 ties the client's reservation to the artist's request.
        Cliente.guardar("artistas/art_los_andes/solicitudesReservas/res_1", "uidCliente", uid, "estado", 2);
        NotificacionesActivityTest.notificacion("usuarios/" + uid + "/notificacionesMensajes/n_6", 1, 6, 0);
        // uidDocumento and NOTIFICACION name the documents seeded above. A caller can override
        // either with another putExtra, since a later value for the same key replaces the earlier
        // one.
        return new Intent().putExtra("NOTIFICACIONES", 1).putExtra("mensaje", "No está disponible")
                .putExtra("uidDocumento", "res_1").putExtra("NOTIFICACION", "n_6");
    }

    private static void arrastrar(View rueda, float dx) {
        // All three events share one down time, as the events of one gesture do. The move and the
        // up follow 50 ms apart at the same height, making a purely horizontal drag of dx pixels.
        long t = SystemClock.uptimeMillis();
        rueda.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 40, 0));
        rueda.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 500 + dx, 40, 0));
        rueda.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 500 + dx, 40, 0));
    }

    @Test
    public void cambiarLaHoraDelMismoDiaDejaLaReservaEsperandoYAbreLaVan() {
        // 20:00 is the original hour; the date is built in the default time zone, and Calendar.MAY
        // is month index 4.
        Calendar fecha = new GregorianCalendar(2031, Calendar.MAY, 14, 20, 0);
        VerNotificacionActivity pantalla = abrir(reservaNoDisponible(fecha));
        assertEquals("Serenata", texto(pantalla.getWindow().getDecorView(), R.id.tvDescripcionShow));
        // The date line spells the month, puts the year after "de", and uses a 12-hour clock with
        // two spaces on each side of the dash.
        assertEquals("May 14 de 2031  -  8:00 pm", texto(pantalla.getWindow().getDecorView(), R.id.textView59));

        pantalla.findViewById(R.id.btnCambiarFecha).performClick();
        View reloj = dialogo(pantalla, "DialogoTime");
        // Dragging 120 pixels left moves the wheel off 8 pm; the test doesn't fix which hour it
        // lands on and reads it back instead.
        arrastrar(reloj.findViewById(R.id.clNumeroHoras), -120);
        // Turns the 12-hour wheel into a 24-hour value: "9" with PM gives 9 % 12 + 12 = 21, and
        // "12" with AM gives 0.
        int hora = Integer.parseInt(texto(reloj, R.id.tvCentroHoras)) % 12
                + (texto(reloj, R.id.tvCentroAmPm).equals("PM") ? 12 : 0);
        reloj.findViewById(R.id.btnTiempo).performClick();
        esperar();

        Map<String, Object> reserva = leer("usuarios/" + uid + "/vanReservas/res_1");
        // Changing only the hour keeps day 14 and puts the reservation back to estado 0.
        assertEquals(0L, ((Number) reserva.get("estado")).longValue());
        Calendar nueva = Calendar.getInstance();
        nueva.setTime(((Timestamp) reserva.get("fechaReserva")).toDate());
        assertEquals(14, nueva.get(Calendar.DAY_OF_MONTH));
        assertEquals(hora, nueva.get(Calendar.HOUR_OF_DAY));
        // Catches a drag that didn't move the wheel, which would save the unchanged 20:00 and
        // still pass the equality above.
        assertTrue(hora != 20);
        // Both the artist's request and the type 6 notification are deleted once the reservation
        // is rescheduled.
        assertEquals(null, leer("artistas/art_los_andes/solicitudesReservas/res_1"));
        assertEquals(null, leer("usuarios/" + uid + "/notificacionesMensajes/n_6"));
        Intent van = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(VanActivity.class.getName(), van.getComponent().getClassName());
        // The van is told which reservation to select through dialogoSeleccion.
        assertEquals("res_1", van.getStringExtra("dialogoSeleccion"));
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void cambiarLaHoraSinLaReservaCargadaNoCierraLaApp() {
        VerNotificacionActivity pantalla = abrir(reservaNoDisponible(new GregorianCalendar(2031, Calendar.MAY, 14, 20, 0))
                .putExtra("uidDocumento", "res_borrada"));
        pantalla.findViewById(R.id.btnCambiarFecha).performClick();
        // With the reservation missing, the hour dialog is never added, and the click must not
        // throw.
        assertEquals(null, pantalla.getSupportFragmentManager().findFragmentByTag("DialogoTime"));
    }

    @Test
    public void reservarOtraFechaAbrePedirConEsaFechaYLaCiudad() throws Exception {
        VerNotificacionActivity pantalla = abrir(reservaNoDisponible(new GregorianCalendar(2031, Calendar.MAY, 14, 20, 0)));
        pantalla.findViewById(R.id.btnReservarNuevaFecha).performClick();

        // Lets the calendar dialog be committed before it is looked up by tag.
        esperar();
        DialogFragment calendario = (DialogFragment) pantalla.getSupportFragmentManager().findFragmentByTag("DialogoCalendario");
        CalendarView vista = calendario.getDialog().findViewById(R.id.cv_dialogo_calendario);
        // mDelegate is a private field of CalendarView. The loop climbs the delegate's class chain
        // because the listener field may be declared on a parent class.
        Field f = CalendarView.class.getDeclaredField("mDelegate");
        f.setAccessible(true);
        Object delegado = f.get(vista);
        for (Class<?> c = delegado.getClass(); c != null; c = c.getSuperclass()) {
            for (Field campo : c.getDeclaredFields()) {
                if (campo.getType() == CalendarView.OnDateChangeListener.class) {
                    campo.setAccessible(true);
                    ((CalendarView.OnDateChangeListener) campo.get(delegado)).onSelectedDayChange(vista, 2031, Calendar.JUNE, 3);
                }
            }
        }
        calendario.getDialog().findViewById(R.id.btn_dialogo_calendario).performClick();
        // The hour dialog is confirmed as it opens, without moving its wheel.
        dialogo(pantalla, "DialogoTime").findViewById(R.id.btnTiempo).performClick();
        esperar();

        Intent pedir = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(PedirActivity.class.getName(), pedir.getComponent().getClassName());
        assertEquals("1", pedir.getStringExtra("tipoServicio"));
        // The chosen day goes out as yyyy-MM-dd HH:mm:ss at midnight, together with tipoServicio
        // "1" and the city Bogotá.
        assertEquals("2031-06-03 00:00:00", pedir.getStringExtra("fechaReserva"));
        assertEquals("Bogotá", pedir.getStringExtra("ciudad"));
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void verLaRespuestaYPreguntarOtraVez() {
        uid = Cliente.entrar(app, 0);
        // Mode 2 takes the musician's name, id and photo plus the question id pre_1 from the
        // intent. The question and answer texts are not in the intent, so the screen loads them.
        VerNotificacionActivity pantalla = abrir(new Intent().putExtra("NOTIFICACIONES", 2).putExtra("nombreMusico", "Trío Los Andes")
                .putExtra("uidDocumento", "pre_1").putExtra("identificadorMusico", "art_los_andes").putExtra("fotoMusico", ""));
        View raiz = pantalla.getWindow().getDecorView();
        assertEquals("¿Tocan fuera de Bogotá?", texto(raiz, R.id.textView60));
        assertEquals("Sí, en municipios cercanos.", texto(raiz, R.id.textView61));

        TextView pregunta = pantalla.findViewById(R.id.etPreguntar);
        View preguntar = pantalla.findViewById(R.id.btnPreguntar);
        // The send button starts disabled and turns on once the field has text.
        assertFalse(preguntar.isEnabled());
        pregunta.setText("¿Tocan boleros?");
        assertTrue(preguntar.isEnabled());
        preguntar.performClick();
        // The test confirms the one-button notice before reading the store.
        dialogo(pantalla, "dialogoUnBoton").findViewById(R.id.btnGrandeDialogoUnBtn).performClick();
        esperar();

        boolean guardada = false;
        // Passes if any stored question has this text and this client; other questions in the
        // collection don't affect the result.
        for (Map<String, Object> p : todos("artistas/art_los_andes/preguntas")) {
            guardada |= "¿Tocan boleros?".equals(p.get("pregunta")) && uid.equals(p.get("uidCliente"));
        }
        assertTrue(guardada);
        // Takes the first notification in the artist's collection, so the new question's notice
        // must be the first one there.
        Map<String, Object> aviso = todos("artistas/art_los_andes/notificaciones").get(0);
        // Type 7 is the artist's notice of a question, carrying the asking client's name and the
        // question as mensaje.
        assertEquals(7L, ((Number) aviso.get("tipo")).longValue());
        assertEquals("Camila Ruiz", aviso.get("nombre"));
        assertEquals("¿Tocan boleros?", aviso.get("mensaje"));
        // After sending, the field is cleared and the button is disabled again.
        assertEquals("", pregunta.getText().toString());
        assertFalse(preguntar.isEnabled());
    }
}
