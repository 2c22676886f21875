/*
 * Robolectric tests of the app's dialog fragments shown over a bare BaseActivity: each test opens
 * a dialog, types or taps in its views, and checks what reaches the dialog's listener field and
 * whether the dialog closed. Most input rules are checked from both sides, a rejected value first
 * and then an accepted one. The last test recreates the activity to check that dialogs keep their
 * content after a configuration change.
 */
package com.evridex.musaapp.Componentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogosTest {

    private BaseActivity activity;
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<String> recibido = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Every dialog shown here uses the tag that abierto() looks up; idling applies the show so
     * getDialog() already has its views.
     */
    private Dialog mostrar(DialogFragment dialogo) {
        dialogo.show(activity.getSupportFragmentManager(), "dialogo");
        shadowOf(Looper.getMainLooper()).idle();
        return dialogo.getDialog();
    }

    /**
     * Idling first lets a pending dismiss take effect before the lookup.
     */
    private boolean abierto() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("dialogo") != null;
    }

    @Test
    public void elCodigoDeSeguridadPideAlMenosTresCaracteres() {
        DialogoCodigoVerificacion dialogo = DialogoCodigoVerificacion.newInstance();
        dialogo.listener = recibido::add;
        Dialog d = mostrar(dialogo);
        EditText codigo = d.findViewById(R.id.et_codigo);

        // Two characters set an error and keep the dialog open; three are passed on as typed and
        // close it.
        codigo.setText("12");
        d.findViewById(R.id.btnCuotasPagoListo).performClick();
        assertNotNull(codigo.getError());
        assertTrue(abierto());

        codigo.setText("123");
        d.findViewById(R.id.btnCuotasPagoListo).performClick();
        assertEquals(Arrays.asList("123"), recibido);
        assertFalse(abierto());
    }

    @Test
    public void elValorDelShowNoSeAceptaVacioYLlegaSinComas() {
        DialogoValorShow dialogo = DialogoValorShow.newInstance();
        dialogo.listener = recibido::add;
        Dialog d = mostrar(dialogo);
        EditText valor = d.findViewById(R.id.tvPrecioTotal);

        // The button starts disabled because the field is still empty.
        assertFalse(d.findViewById(R.id.btnContinuarCambio).isEnabled());
        // Typed one character at a time, as a keyboard does, so the formatting runs after each
        // edit and 15000 ends up shown as 15,000.
        valor.setText("1");
        valor.append("5");
        valor.append("0");
        valor.append("0");
        valor.append("0");
        assertEquals("15,000", valor.getText().toString());
        assertTrue(d.findViewById(R.id.btnContinuarCambio).isEnabled());
        // Clearing the field disables the button again.
        valor.setText("");
        assertFalse(d.findViewById(R.id.btnContinuarCambio).isEnabled());

        // A single digit has no separator, so it reaches the listener unchanged.
        valor.setText("9");
        d.findViewById(R.id.btnContinuarCambio).performClick();
        assertEquals(Arrays.asList("9"), recibido);
    }

    @Test
    public void elCelularNuevoTieneDiezDigitos() {
        DialogoCambiarCelular dialogo = DialogoCambiarCelular.newInstance("Bogotá");
        dialogo.listener = new DialogoCambiarCelular.IDialogoPerfilEdit() {
            // cambiar() takes no argument, so the listener reads the number straight from the
            // dialog's numeroCel field.
            @Override
            public void cambiar() { recibido.add(dialogo.numeroCel.getText().toString().trim()); }

            @Override
            public void volver() { recibido.add("volver"); }
        };
        Dialog d = mostrar(dialogo);

        // Nine digits: an error is set and the listener is not called.
        dialogo.numeroCel.setText("300123456");
        d.findViewById(R.id.btnContinuarCambio).performClick();
        assertNotNull(dialogo.numeroCel.getError());
        assertTrue(recibido.isEmpty());

        // Padded ten-digit input is still accepted, so the length check ignores the outer spaces;
        // the trim seen in the result is the listener's own.
        dialogo.numeroCel.setText(" 3001234567 ");
        d.findViewById(R.id.btnContinuarCambio).performClick();
        assertEquals(Arrays.asList("3001234567"), recibido);
    }

    @Test
    public void lasRedesSocialesPidenUnaUrlDeSuSitio() {
        // Built for youtube: a facebook URL produces no call, while a youtube.com URL passes
        // through unchanged.
        DialogoAgregarRedSocial dialogo = DialogoAgregarRedSocial.newInstance("youtube");
        dialogo.listener = new DialogoAgregarRedSocial.IDialogoRedEdit() {
            @Override
            public void cambiar() { recibido.add(dialogo.input.getText().toString()); }

            @Override
            public void volver() { }
        };
        Dialog d = mostrar(dialogo);

        dialogo.input.setText("https://facebook.com/musa");
        d.findViewById(R.id.btnContinuar).performClick();
        assertTrue(recibido.isEmpty());

        dialogo.input.setText("https://youtube.com/channel/musa");
        d.findViewById(R.id.btnContinuar).performClick();
        assertEquals(Arrays.asList("https://youtube.com/channel/musa"), recibido);
    }

    @Test
    public void elVideoTieneQueSerUnEnlaceDeYoutube() {
        DialogoAgregarVideo dialogo = DialogoAgregarVideo.newInstance();
        dialogo.listener = new DialogoAgregarVideo.IDialogoVideoEdit() {
            @Override
            public void cambiar() { recibido.add(dialogo.input.getText().toString()); }

            @Override
            public void volver() { }
        };
        Dialog d = mostrar(dialogo);

        // A vimeo link sets an error; the short youtu.be form is accepted as a YouTube link.
        dialogo.input.setText("https://vimeo.com/1");
        d.findViewById(R.id.btnContinuarCambio).performClick();
        assertNotNull(dialogo.input.getError());

        dialogo.input.setText("https://youtu.be/abc");
        d.findViewById(R.id.btnContinuarCambio).performClick();
        assertEquals(Arrays.asList("https://youtu.be/abc"), recibido);
    }

    @Test
    public void lasCuotasElegidasLleganAlPago() {
        // Options 1, 3 and 6: selecting position 2 must send 6, the value at that position rather
        // than the index.
        DialogoCuotas dialogo = DialogoCuotas.newInstance(new ArrayList<>(Arrays.asList(1, 3, 6)));
        dialogo.listener = cuotas -> recibido.add("cuotas " + cuotas);
        Dialog d = mostrar(dialogo);

        ((Spinner) d.findViewById(R.id.spCuotas)).setSelection(2);
        d.findViewById(R.id.btnCuotasListo).performClick();
        assertEquals(Arrays.asList("cuotas 6"), recibido);
        // Tapping done also closes the dialog.
        assertFalse(abierto());
    }

    /** A tap as a finger gives it: down, then up. */
    private static void tocar(View v) {
        // Down at time 0 and up 50 ms later at the same point (10, 10) inside the view, so the
        // pair is handled as a tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void laHoraFinNoPuedeSerLaDeInicio() {
        // Start time 12:00:00 on Nov 06 is passed in and the picker opens on that same time, so
        // the done button starts disabled.
        Dialog d = mostrar(DialogoInicioFinPropuesta.newInstance(R.string.EligeHoraFin, R.string.boton_siguiente, "Nov 06", "12:00:00"));
        View listo = d.findViewById(R.id.btnTiempo);
        assertFalse("de mediodía a mediodía", listo.isEnabled());

        // Touching the AM/PM area switches to the other 12 o'clock, 12 hours from the start, which
        // the duration text reports and which enables the button.
        tocar(d.findViewById(R.id.clAmPm));
        assertEquals("Duracion del show: 12 Horas - 0 Minutos", ((TextView) d.findViewById(R.id.textView56)).getText().toString());
        assertTrue(listo.isEnabled());

        // A second touch goes back to the start time and disables the button again.
        tocar(d.findViewById(R.id.clAmPm));
        assertFalse("otra vez mediodía", listo.isEnabled());
    }

    @Test
    public void losDialogosSiguenTrasGirarLaPantalla() {
        // A controller of its own rather than the setUp activity, because recreate() needs the
        // controller.
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class).setup();
        FragmentManager fm = c.get().getSupportFragmentManager();
        ArtistaCancion cancion = new ArtistaCancion();
        cancion.cancion = "Bésame mucho";
        cancion.autor = "Consuelo Velázquez";
        // Four dialogs under four tags; after recreation each is looked up again in the new
        // activity's FragmentManager.
        DialogoAgregarCancion.newInstance(1, cancion).show(fm, "cancion");
        DialogoAgregarInstrumento.newInstance(0, new ArrayList<>(Arrays.asList("Guitarra", "Piano"))).show(fm, "instrumento");
        DialogoRuletaTiempo.newInstance("01", "30").show(fm, "ruleta");
        DialogoReloj.newInstance(1, "Nov 06", null).show(fm, "reloj");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys and rebuilds the activity as a rotation does, so fm is fetched again
        // from the new instance.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        fm = c.get().getSupportFragmentManager();
        // The song title refills the input and both instruments are back in the list after the
        // rebuild.
        assertEquals("Bésame mucho", ((DialogoAgregarCancion) fm.findFragmentByTag("cancion")).input.getText().toString());
        assertEquals(2, ((DialogoAgregarInstrumento) fm.findFragmentByTag("instrumento")).lvListado.getCount());
        ((DialogFragment) fm.findFragmentByTag("ruleta")).getDialog().findViewById(R.id.ivRegresarDialogCambio).performClick();
        ((DialogFragment) fm.findFragmentByTag("reloj")).getDialog().findViewById(R.id.btnListo3).performClick();
        // Both rebuilt dialogs still respond to their buttons; only the reloj one is checked for
        // having closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("reloj"));
    }
}
