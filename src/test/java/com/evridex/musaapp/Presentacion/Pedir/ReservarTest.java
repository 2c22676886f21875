/*
 * Follows the booking path from the dashboard. Reservar opens a calendar dialog whose next button
 * is enabled only after a day is tapped, and the time dialog that follows gives the hour. The
 * result opens PedirActivity with type "1", the date as "yyyy-MM-dd HH:mm:ss" and the client's
 * city. There the button reads "Reservar", and picking a Serenatas musician passes the type and
 * date on to ContratarMusicoActivity. Reflection reaches the calendar's day listener.
 */
package com.evridex.musaapp.Presentacion.Pedir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Dash.ClienteBase;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

public class ReservarTest extends ClienteBase {

    /** The user's tap on a day: the calendar hands it to the listener the dialog set on it. */
    private static void tocarDia(CalendarView calendario, Calendar dia) throws Exception {
        // CalendarView keeps its implementation in mDelegate, and that delegate holds the listener
        // the dialog set. Calling the listener directly acts as the user's tap.
        Object delegado = campo(calendario, "mDelegate");
        ((CalendarView.OnDateChangeListener) campo(delegado, "mOnDateChangeListener")).onSelectedDayChange(
                calendario, dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
    }

    private static Object campo(Object objeto, String nombre) throws Exception {
        // Walks up from the object's class through its superclasses, since the field may be
        // declared on a parent. Each class that lacks the field is skipped, and if none has it
        // NoSuchFieldException is thrown.
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return f.get(objeto);
            } catch (NoSuchFieldException ignorada) {
            }
        }
        throw new NoSuchFieldException(nombre);
    }

    private static Dialog dialogo(DashActivity dash, String etiqueta) {
        // The dialog fragment is found by the tag it was shown with.
        return ((DialogFragment) dash.getSupportFragmentManager().findFragmentByTag(etiqueta)).getDialog();
    }

    @Test
    public void reservarEligeDiaYHoraYPideConEsaFecha() throws Exception {
        entrarComoCliente(0, true);
        DashActivity dash = abrir(DashActivity.class, new Intent(app, DashActivity.class));
        tocar(dash.findViewById(R.id.btn_reservar_dash));

        Dialog calendarioDialogo = dialogo(dash, "DialogoCalendario");
        CalendarView calendario = calendarioDialogo.findViewById(R.id.cv_dialogo_calendario);
        Button siguiente = calendarioDialogo.findViewById(R.id.btn_dialogo_calendario);
        // No past day: the calendar starts today, and nothing goes on before a day is tapped.
        assertTrue(calendario.getMinDate() <= System.currentTimeMillis());
        assertTrue(calendario.getMinDate() > System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertFalse(siguiente.isEnabled());
        // Tomorrow is used so the chosen day is always after the minimum.
        Calendar manana = Calendar.getInstance();
        manana.add(Calendar.DAY_OF_MONTH, 1);
        tocarDia(calendario, manana);
        tocar(siguiente);

        Dialog relojDialogo = dialogo(dash, "DialogoTime");
        TimePicker reloj = relojDialogo.findViewById(R.id.timePicker);
        // 20:30 is the time expected in fechaReserva.
        reloj.setHour(20);
        reloj.setMinute(30);
        tocar(relojDialogo.findViewById(R.id.btnListo3));

        Intent pedir = siguiente(dash);
        assertEquals(PedirActivity.class.getName(), pedir.getComponent().getClassName());
        // %tF renders tomorrow as year-month-day, followed by the chosen time with zero seconds.
        String fecha = String.format(Locale.US, "%tF 20:30:00", manana);
        assertEquals("1", pedir.getStringExtra("tipoServicio"));
        assertEquals(fecha, pedir.getStringExtra("fechaReserva"));
        // The city comes from the signed-in client, not the Barranquilla that PedirActivityTest
        // passes itself.
        assertEquals("Bogotá", pedir.getStringExtra("ciudad"));

        // The order flow with "Reservar" labels, carrying the date to the artist's profile.
        PedirActivity reservar = abrir(PedirActivity.class, pedir);
        assertEquals("Reservar", ((Button) reservar.findViewById(R.id.btn_pedir)).getText().toString());
        PedirActivityTest.elegirCategoria(reservar, "Serenatas");
        tocar(fila(reservar.findViewById(R.id.rv_musicos), 0, null).findViewById(R.id.foto_perfil_musico_van));
        Intent contratar = siguiente(reservar);
        assertEquals(ContratarMusicoActivity.class.getName(), contratar.getComponent().getClassName());
        // The first Serenatas musician is art_los_andes, and the profile gets both the booking
        // type and the same date string.
        assertEquals("art_los_andes", contratar.getStringExtra("identificadorMusico"));
        assertEquals("1", contratar.getStringExtra("tipoServicio"));
        assertEquals(fecha, contratar.getStringExtra("fechaReserva"));
    }
}
