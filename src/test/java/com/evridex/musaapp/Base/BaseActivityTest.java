/*
 * Robolectric tests of BaseActivity's shared helpers, each on a freshly set-up activity: the
 * notification dot tied to a stored flag, the progress dialog and its 30-second timeout, and the
 * two-button dialog's callbacks. Dialogs are looked up by fragment tag after idling the main
 * looper, because DialogFragment.show commits its transaction asynchronously.
 */
package com.evridex.musaapp.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Idling first applies pending show and dismiss transactions; the result is null when no
     * fragment has that tag.
     */
    private DialogFragment dialogo(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void elPuntoSigueLaBanderaYSeApagaAlVerlo() {
        // MyFirebaseMessagingService sets the flag in "alertaNotificacion"; the dashboards read it.
        SharedPreferences preferencias = activity.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE);
        View punto = new View(activity);

        // The key has never been written here, so a missing flag must leave the dot hidden.
        activity.notificarPunto(preferencias, "vanCliente", punto);
        assertFalse(punto.getVisibility() == View.VISIBLE);

        preferencias.edit().putBoolean("vanCliente", true).commit();
        activity.notificarPunto(preferencias, "vanCliente", punto);
        assertEquals(View.VISIBLE, punto.getVisibility());

        // The default of true in getBoolean proves the key was written as false, not just removed.
        activity.quitarNotificacionPunto(preferencias, "vanCliente", punto);
        assertFalse(punto.getVisibility() == View.VISIBLE);
        assertFalse(preferencias.getBoolean("vanCliente", true));
    }

    @Test
    public void laBarraDeProgresoAparaceYDesaparece() {
        // Called twice on purpose: the count of one fragment checks that a second call does not
        // stack another progress dialog.
        activity.aparecerProgressBar();
        activity.aparecerProgressBar();
        assertNotNull(dialogo("progressBar"));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        activity.desaparecerProgressBar();
        assertNull(dialogo("progressBar"));
    }

    @Test
    public void sinRespuestaEn30SegundosSeAvisaQueNoHayInternet() {
        activity.aparecerProgressBar();
        dialogo("progressBar");
        // Thirty-one seconds of simulated time passes the 30-second limit, so the progress dialog
        // is replaced by the one-button notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertNull(dialogo("progressBar"));
        assertNotNull(dialogo("dialogoUnBoton"));
    }

    @Test
    public void cadaBotonDelDialogoDeDosAvisaLoSuyo() {
        List<String> llamadas = new ArrayList<>();
        DialogoDosBotones.DialogoAlertaListener listener = new DialogoDosBotones.DialogoAlertaListener() {
            @Override
            public void botonGrande(String etiqueta) { llamadas.add("grande " + etiqueta); }

            @Override
            public void botonPequenio(String etiqueta) { llamadas.add("pequenio " + etiqueta); }
        };

        activity.mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado, R.string.app_name, R.string.app_name,
                0, R.string.boton_editar, R.string.boton_volver, listener);
        // The big button must also dismiss the dialog, not only report to the listener.
        dialogo("dialogoDosBotones").getDialog().findViewById(R.id.btnGrandeDialogoDosBtn).performClick();
        assertNull(dialogo("dialogoDosBotones"));

        activity.mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado, R.string.app_name, R.string.app_name,
                0, R.string.boton_editar, R.string.boton_volver, listener);
        dialogo("dialogoDosBotones").getDialog().findViewById(R.id.btnPequenioDialogoDosBtn).performClick();

        // Exactly two entries in this order show that each button called only its own listener
        // method, once each.
        assertEquals(2, llamadas.size());
        assertTrue(llamadas.get(0).startsWith("grande "));
        assertTrue(llamadas.get(1).startsWith("pequenio "));
    }
}
