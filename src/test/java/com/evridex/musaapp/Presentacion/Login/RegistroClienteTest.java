/*
 * Exercises client sign-up in RegistroActivity and the phone checks it shares with artist sign-up.
 * The static helpers celular and verificacionAutomatica fill the phone step and finish
 * verification through an automatically read SMS, and RegistroArtistaTest calls them with its own
 * test instance. codigoDelServidor instead types a server-sent code into six boxes. Each test then
 * picks a method (the e-mail form through llenar, or Facebook or Google through Proveedores) and
 * checks the usuarios record under the signed-in uid, the saved rol and the next screen. Other
 * tests cover a phone already linked to another account, the city list, the terms screen and
 * offline loading.
 */
package com.evridex.musaapp.Presentacion.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evridex.musaapp.Presentacion.Ayuda.TerminosCondiciones.TerminosActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Job 6: client sign-up (phone, city, terms, verification, method) and job 9 from the phone step. */
public class RegistroClienteTest extends PantallaBase {

    /**
     * The number typed in the phone step, 3001234567, with +57 in front; the tests expect this
     * full form wherever the phone is stored or sent.
     */
    static final String CELULAR = "+573001234567";
    /**
     * The six code boxes in order, so box i gets character i of the code.
     */
    private static final int[] CASILLAS = {R.id.et_num_1, R.id.et_num_2, R.id.et_num_3, R.id.et_num_4, R.id.et_num_5, R.id.et_num_6};

    private RegistroActivity registro;

    /** The phone step: number, the first city, terms ticked, Next (artist: the artist toggle first). */
    static RegistroActivity celular(PantallaBase prueba, boolean artista) {
        // Takes the calling test so both test classes can share this step; the city spinner is
        // left at its first entry, which is why sign-up stores Bogotá.
        RegistroActivity registro = prueba.abrir(RegistroActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegistroActivity.class));
        if (artista) {
            registro.findViewById(R.id.btnRegistroArtista).performClick();
        }
        ((EditText) registro.findViewById(R.id.etCelularUsuario)).setText("3001234567");
        ((CheckBox) registro.findViewById(R.id.cbTerminos)).setChecked(true);
        // The verification button is checked only after the wait, once the number and the ticked
        // terms should have enabled it.
        esperarHilos();
        assertTrue(registro.findViewById(R.id.btnVerificacion).isEnabled());
        registro.findViewById(R.id.btnVerificacion).performClick();
        esperar();
        return registro;
    }

    /** The SMS reaches the phone and is read by itself; Next goes to the sign-up methods. */
    static void verificacionAutomatica(RegistroActivity registro) {
        verificacionAutomatica(registro, CELULAR);
    }

    static void verificacionAutomatica(RegistroActivity registro, String celular) {
        // recibirSms must report the SMS as delivered for this number; then Finalize, enabled by
        // the verified number, leads to the sign-up methods.
        assertTrue(PhoneAuthProvider.recibirSms(celular));
        esperar();
        esperarHilos();
        assertTrue(registro.findViewById(R.id.btnFinalizar).isEnabled());
        registro.findViewById(R.id.btnFinalizar).performClick();
        esperar();
    }

    /** No SMS read by itself: a code is asked from the server (by SMS or call) and typed in the six boxes. */
    private void codigoDelServidor(boolean llamada) {
        // btnPrueba is the path without automatic reading of the SMS.
        registro.findViewById(R.id.btnPrueba).performClick();
        esperar();
        if (llamada) {
            // Asking by call shows a notice that a call is coming and no dialog, and the code then
            // typed is the one the server keeps for the number.
            registro.findViewById(R.id.btnSolicitarCodigo).performClick();
            esperar();
            assertTrue(((TextView) registro.findViewById(R.id.textView69)).getText().toString().startsWith("En breve recibirás una llamada"));
            assertEquals(null, dialogo(registro));
        }
        // The code must have at least six characters, or substring throws in the loop below.
        String codigo = FirebaseFunctions.codigoEnviado(CELULAR);
        // Each box gets one character: with a code such as 482913, et_num_1 gets 4 and et_num_6
        // gets 3.
        for (int i = 0; i < 6; i++) {
            ((EditText) registro.findViewById(CASILLAS[i])).setText(codigo.substring(i, i + 1));
        }
        // Next must be enabled once all six boxes hold a character, and the verified dialog must
        // be confirmed before the methods step shows.
        assertTrue(registro.findViewById(R.id.btnSiguiente).isEnabled());
        registro.findViewById(R.id.btnSiguiente).performClick();
        esperar();
        assertEquals(texto(R.string.boton_listo) + " | " + texto(R.string.sms_verificado), dialogo(registro));
        pulsar(registro, true);
    }

    /**
     * Fills the e-mail form with a fixed name and e-mail and the two given passwords, then
     * submits; the caller reads the dialog or screen that results.
     */
    private void llenar(String clave, String confirmacion) {
        ((EditText) registro.findViewById(R.id.etNombreCorreo)).setText("Ana");
        ((EditText) registro.findViewById(R.id.etApellidoUsuarioRegistro)).setText("Ruiz");
        ((EditText) registro.findViewById(R.id.etCorreoUsuarioRegistro)).setText("ana@musa.test");
        ((EditText) registro.findViewById(R.id.etContraseniaUsuarioRegistro)).setText(clave);
        ((EditText) registro.findViewById(R.id.etConfirmContraseniaRegistro)).setText(confirmacion);
        registro.findViewById(R.id.btnListoRegistroUsuario).performClick();
        esperar();
    }

    private Map<String, Object> usuarioGuardado() {
        // Reads the usuarios record of the signed-in user, so it means something only after
        // sign-up has succeeded.
        return leer("usuarios/" + FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void conCodigoDelServidorYCorreoQuedaRegistradoComoCliente() {
        // Another number is verified by itself first, then Back to the phone step for this one.
        registro = abrir(RegistroActivity.class, new Intent(app, RegistroActivity.class));
        ((EditText) registro.findViewById(R.id.etCelularUsuario)).setText("3009998877");
        ((CheckBox) registro.findViewById(R.id.cbTerminos)).setChecked(true);
        esperarHilos();
        registro.findViewById(R.id.btnVerificacion).performClick();
        esperar();
        // The other number is verified through the overload that takes an explicit phone, which
        // ends at the methods step.
        verificacionAutomatica(registro, "+573009998877");
        // Two Backs go from the methods step through verification back to the phone step, where
        // only the number is retyped; the ticked terms and the chosen city are kept.
        registro.onBackPressed();
        esperar();
        registro.onBackPressed();
        esperar();
        ((EditText) registro.findViewById(R.id.etCelularUsuario)).setText("3001234567");
        esperarHilos();
        registro.findViewById(R.id.btnVerificacion).performClick();
        esperar();
        codigoDelServidor(false);
        registro.findViewById(R.id.button10).performClick();
        esperar();
        // Five characters fail the form's password rule; each error title comes paired with the
        // e-mail error message.
        llenar("abc12", "abc12");
        assertEquals(texto(R.string.contrasenaInvalida) + " | " + texto(R.string.err_correo), dialogo(registro));
        pulsar(registro, true);
        // Equal lengths with different text give the mismatch error.
        llenar("abc123x", "abc123y");
        assertEquals(texto(R.string.contrasenaNoCoincide) + " | " + texto(R.string.err_correo), dialogo(registro));
        pulsar(registro, true);
        // Six characters pass the form but not the presenter, which asks for seven.
        llenar("abc123", "abc123");
        assertEquals(texto(R.string.intenta_de_nuevo) + " | " + texto(R.string.err_correo), dialogo(registro));
        pulsar(registro, true);
        // None of the three rejected attempts may create an account.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());

        // Seven characters succeed: the user reaches DashActivity as a client (rol 0) with the
        // phone, the first city, and name plus surname joined by a space.
        llenar("abc1234", "abc1234");
        Intent dash = siguiente(registro);
        assertEquals(DashActivity.class.getName(), pantalla(dash));
        Map<String, Object> usuario = usuarioGuardado();
        assertEquals(0L, usuario.get("rol"));
        assertEquals(CELULAR, usuario.get("celular"));
        assertEquals("Bogotá", usuario.get("ciudad"));
        assertEquals("Ana Ruiz", usuario.get("nombre"));
        assertEquals(0, rolGuardado());
    }

    @Test
    public void conVerificacionAutomaticaYFacebookQuedaRegistradoConSuCelular() throws Exception {
        registro = celular(this, false);
        // The SMS is read only after the countdown has ended.
        for (int i = 0; i < 20 && registro.findViewById(R.id.btnPrueba).getVisibility() != android.view.View.VISIBLE; i++) {
            esperarHilos();
        }
        esperarHilos();
        verificacionAutomatica(registro);
        // button7 starts the Facebook login, which Proveedores.facebook answers with a token.
        registro.findViewById(R.id.button7).performClick();
        Proveedores.facebook(registro, "fb-token-ana");
        assertEquals(DashActivity.class.getName(), pantalla(siguiente(registro)));
        // The verified phone ends up on the signed-in account as well as in usuarios.
        assertEquals(CELULAR, FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber());
        Map<String, Object> usuario = usuarioGuardado();
        assertEquals(CELULAR, usuario.get("celular"));
        assertEquals(0L, usuario.get("rol"));
    }

    @Test
    public void volverDesdeLosMetodosNoRepiteElIndicativoYGoogleGuardaElCelular() throws Exception {
        registro = celular(this, false);
        codigoDelServidor(false);
        // Going back from the methods step and forward again must not add the prefix a second
        // time, which the stored celular checks.
        registro.onBackPressed();
        esperar();
        // Back at verification, the number counts as verified.
        assertTrue(registro.findViewById(R.id.btnFinalizar).isEnabled());
        registro.findViewById(R.id.btnFinalizar).performClick();
        esperar();
        // button8 starts Google sign-in, answered with a successful account whose display name
        // becomes the stored nombre.
        registro.findViewById(R.id.button8).performClick();
        Proveedores.google(registro, "g-ana", "ana@gmail.test", "Ana Ruiz");
        assertEquals(DashActivity.class.getName(), pantalla(siguiente(registro)));
        Map<String, Object> usuario = usuarioGuardado();
        assertEquals(CELULAR, usuario.get("celular"));
        assertEquals("Ana Ruiz", usuario.get("nombre"));
    }

    @Test
    public void unCelularYaVinculadoOfreceReintentarOVolverAlLogin() throws Exception {
        // Another account already holds this phone.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("otra@musa.test", "clave123");
        esperar();
        // A bare Activity hosts verifyPhoneNumber. Only onCodeSent matters here, and the
        // one-element array lets the anonymous callback hand back the verification id.
        Activity otra = abrir(Activity.class, new Intent());
        final String[] id = new String[1];
        PhoneAuthProvider.getInstance().verifyPhoneNumber(CELULAR, 60, TimeUnit.SECONDS, otra,
                new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credencial) {
                    }

                    @Override
                    public void onVerificationFailed(com.google.firebase.FirebaseException e) {
                    }

                    @Override
                    public void onCodeSent(String idVerificacion, PhoneAuthProvider.ForceResendingToken token) {
                        id[0] = idVerificacion;
                    }
                });
        esperar();
        // The code last sent to CELULAR builds the credential that links the phone to the other
        // account, and signing out leaves that link in place for the sign-up below.
        resultado(FirebaseAuth.getInstance().getCurrentUser().linkWithCredential(
                PhoneAuthProvider.getCredential(id[0], PhoneAuthProvider.ultimoCodigo(CELULAR))));
        FirebaseAuth.getInstance().signOut();

        registro = celular(this, false);
        verificacionAutomatica(registro);
        registro.findViewById(R.id.button8).performClick();
        // Google sign-in then meets the phone already linked and shows the try-again dialog with
        // the already-registered message; confirming it returns to the phone step.
        Proveedores.google(registro, "g-ana", "ana@gmail.test", "Ana Ruiz");
        assertEquals(texto(R.string.intenta_de_nuevo) + " | " + texto(R.string.cel_ya_registrado), dialogo(registro));
        pulsar(registro, true);
        assertNotNull(registro.findViewById(R.id.etCelularUsuario));
    }

    @Test
    public void lasCiudadesVienenDelServidorYLosTerminosSeAbren() {
        registro = abrir(RegistroActivity.class, new Intent(app, RegistroActivity.class));
        Spinner ciudades = registro.findViewById(R.id.sp_ciudad);
        // The spinner holds seven cities from the server, with Pereira last; without a number and
        // ticked terms the verification button stays disabled.
        assertEquals(7, ciudades.getCount());
        assertEquals("Pereira", ciudades.getItemAtPosition(6));
        esperarHilos();
        assertFalse(registro.findViewById(R.id.btnVerificacion).isEnabled());

        registro.findViewById(R.id.btn_terminos).performClick();
        // The terms button starts TerminosActivity; the test opens it with that same intent to
        // check that the text loads and that the back arrow finishes it.
        Intent terminos = siguiente(registro);
        assertEquals(TerminosActivity.class.getName(), pantalla(terminos));
        TerminosActivity activity = abrir(TerminosActivity.class, terminos);
        assertTrue(((TextView) activity.findViewById(R.id.descripcion_terminos)).getText().length() > 0);
        activity.findViewById(R.id.iv_atras_barra_superior_atras).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sinRedLasCiudadesNoDejanLaPantallaCargando() {
        // With no network the city request fails, so the screen must not stay loading and the
        // spinner stays empty.
        sinRed();
        registro = abrir(RegistroActivity.class, new Intent(app, RegistroActivity.class));
        assertFalse(cargando(registro));
        assertEquals(0, ((Spinner) registro.findViewById(R.id.sp_ciudad)).getCount());
    }

    @Test
    public void elCodigoPedidoPorLlamadaTambienVerificaElCelular() {
        registro = celular(this, false);
        codigoDelServidor(true);
        // Finding button10 shows that the number verified by call reached the sign-up methods.
        assertNotNull(registro.findViewById(R.id.button10));
    }
}
