/*
 * Robolectric tests of the login screen on top of PantallaBase's in-memory backend. Most tests
 * create an account, sign out, reach the form with formulario and sign in with entrar. Each then
 * checks the next started screen, the role saved in preferences or the "title | description" of
 * the open dialog. Between tries inside one test, pulsar closes the dialog. Google and Facebook
 * sign-ins go through Proveedores, and passing nulls to it makes the sign-in fail.
 */
package com.evridex.musaapp.Presentacion.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Test;

import java.util.Collections;

/** Jobs 2-5: intro pages, sign-in by e-mail, Google and Facebook, password recovery. */
public class LoginActivityTest extends PantallaBase {

    /**
     * The screen opened by formulario. entrar and the assertions read from it, so formulario must
     * run first.
     */
    private LoginActivity login;

    /** Opens the app's login screen the first time: intro, skip, options, the login form. */
    private void formulario() {
        login = abrir(LoginActivity.class, new Intent(app, LoginActivity.class));
        // The skip button exists only while the intro is shown; on later openings findViewById
        // returns null and the step is skipped.
        if (login.findViewById(R.id.btn_omitir) != null) {
            login.findViewById(R.id.btn_omitir).performClick();
            esperar();
        }
        // From the options, btnLogin opens the e-mail form.
        login.findViewById(R.id.btnLogin).performClick();
        esperar();
    }

    private void entrar(String correo, String clave) {
        ((EditText) login.findViewById(R.id.etCorreoInicioSesion)).setText(correo);
        ((EditText) login.findViewById(R.id.etContraseniaInicioSesion)).setText(clave);
        login.findViewById(R.id.btnIniciarSesion).performClick();
        esperar();
    }

    private String error(int descripcion) {
        // Builds the dialog text that dialogo returns for an error: the intenta_de_nuevo title, "
        // | ", then the given description.
        return texto(R.string.intenta_de_nuevo) + " | " + texto(descripcion);
    }

    @Test
    public void laIntroSaleSoloLaPrimeraVezYOmitirLlevaALasOpciones() {
        LoginActivity primera = abrir(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertNotNull(primera.findViewById(R.id.pager));
        primera.findViewById(R.id.btn_omitir).performClick();
        esperar();
        assertNull(primera.findViewById(R.id.pager));
        assertNotNull(primera.findViewById(R.id.btnLogin));

        // A second activity instance goes straight to the options, so skipping the intro is
        // remembered across openings.
        LoginActivity segunda = abrir(LoginActivity.class, new Intent(app, LoginActivity.class));
        assertNull(segunda.findViewById(R.id.pager));
        assertNotNull(segunda.findViewById(R.id.btnLogin));
    }

    @Test
    public void conLaClaveCorrectaVaALaPantallaDeSuRol() {
        usuario("luz@musa.test", 1L);
        // usuario leaves the new account signed in; signing out makes the screen do the sign-in
        // itself.
        FirebaseAuth.getInstance().signOut();
        formulario();
        entrar("luz@musa.test", "clave123");
        // Role 1 opens ArtistDashActivity, stores 1 in preferences and finishes the login screen.
        assertEquals(ArtistDashActivity.class.getName(), pantalla(siguiente(login)));
        assertEquals(1, rolGuardado());
        assertTrue(login.isFinishing());
    }

    @Test
    public void claveErradaCorreoDesconocidoCamposVaciosYSinRedDanSuMensaje() {
        usuario("luz@musa.test", 0L);
        FirebaseAuth.getInstance().signOut();
        formulario();
        // A wrong password and empty fields both give err_correo, while an unknown address gives
        // err_correo_desconocido.
        entrar("luz@musa.test", "otraClave");
        assertEquals(error(R.string.err_correo), dialogo(login));
        pulsar(login, true);
        entrar("nadie@musa.test", "clave123");
        assertEquals(error(R.string.err_correo_desconocido), dialogo(login));
        pulsar(login, true);
        entrar("", "");
        assertEquals(error(R.string.err_correo), dialogo(login));
        pulsar(login, true);
        // Without a network the no-internet dialog shows. The progress fragment is gone, nobody is
        // signed in and no screen opens.
        sinRed();
        entrar("luz@musa.test", "clave123");
        assertEquals(texto(R.string.dialog_noInternet_title) + " | " + texto(R.string.dialog_noInternet_mes), dialogo(login));
        assertFalse(cargando(login));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(siguiente(login));
    }

    @Test
    public void sinDocumentoDeUsuarioSeOfreceElRegistro() {
        // rol null creates the account with no usuarios document. The screen offers registration,
        // drops the session, and the big button opens RegistroActivity.
        usuario("sin.doc@musa.test", null);
        FirebaseAuth.getInstance().signOut();
        formulario();
        entrar("sin.doc@musa.test", "clave123");
        assertEquals(texto(R.string.titulo_falta_registro) + " | " + texto(R.string.descripcion_falta_registro), dialogo(login));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        pulsar(login, true);
        assertEquals(RegistroActivity.class.getName(), pantalla(siguiente(login)));
    }

    @Test
    public void googleLlevaALaPantallaDelRolYSuErrorDaSuMensaje() throws Exception {
        // A client who signed up with Google before.
        String cliente = resultado(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
                Proveedores.idToken("g-ana", "ana@gmail.test", "Ana Ruiz"), null))).getUser().getUid();
        guardar("usuarios/" + cliente, Collections.singletonMap("rol", (Object) 0L));
        FirebaseAuth.getInstance().signOut();
        formulario();

        login.findViewById(R.id.btnGoogleInicioSesion).performClick();
        // Null ids make the Google result fail and give err_ini_google. The real ids sign in the
        // same uid, and role 0 opens DashActivity.
        Proveedores.google(login, null, null, null);
        assertEquals(error(R.string.err_ini_google), dialogo(login));
        pulsar(login, true);
        login.findViewById(R.id.btnGoogleInicioSesion).performClick();
        Proveedores.google(login, "g-ana", "ana@gmail.test", "Ana Ruiz");
        assertEquals(DashActivity.class.getName(), pantalla(siguiente(login)));
        assertEquals(cliente, FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void facebookLlevaALaPantallaDelRolYSuErrorDaSuMensaje() throws Exception {
        // A pending artist who signed up with Facebook before.
        String artista = resultado(FirebaseAuth.getInstance().signInWithCredential(
                com.google.firebase.auth.FacebookAuthProvider.getCredential("fb-token-luz"))).getUser().getUid();
        guardar("usuarios/" + artista, Collections.singletonMap("rol", (Object) 2L));
        FirebaseAuth.getInstance().signOut();
        formulario();
        login.findViewById(R.id.btnFacebookInicioSesion).performClick();
        Proveedores.facebook(login, null);
        assertEquals(error(R.string.err_ini_facebook), dialogo(login));
        pulsar(login, true);
        login.findViewById(R.id.btnFacebookInicioSesion).performClick();
        Proveedores.facebook(login, "fb-token-luz");
        // Role 2 opens RegistroActivity with tipoRegistro registroEstadoArtistaPendiente instead
        // of a dashboard.
        Intent estado = siguiente(login);
        assertEquals(RegistroActivity.class.getName(), pantalla(estado));
        assertEquals("registroEstadoArtistaPendiente", estado.getStringExtra("tipoRegistro"));
        assertEquals(artista, FirebaseAuth.getInstance().getUid());
    }

    @Test
    public void recuperarLaClavePideElCorreoYConfirma() {
        usuario("luz@musa.test", 0L);
        FirebaseAuth.getInstance().signOut();
        formulario();
        login.findViewById(R.id.tvOlvidarContrasenia).performClick();
        esperar();
        // The recovery form is checked by a polling thread, so esperarHilos lets one round pass
        // before the button state is read. The button stays disabled until an address is typed.
        esperarHilos();
        assertFalse(login.findViewById(R.id.btnRecuperarContrasenia).isEnabled());

        EditText correo = login.findViewById(R.id.etCorreoRecuperacionInicio);
        correo.setText("nadie@musa.test");
        esperarHilos();
        assertTrue(login.findViewById(R.id.btnRecuperarContrasenia).isEnabled());
        login.findViewById(R.id.btnRecuperarContrasenia).performClick();
        esperar();
        // An unknown address gives an error dialog, and closing it clears the field.
        assertEquals(error(R.string.dialogo_recup_contra_msg), dialogo(login));
        pulsar(login, true);
        assertEquals("", correo.getText().toString());

        correo.setText("luz@musa.test");
        login.findViewById(R.id.btnRecuperarContrasenia).performClick();
        esperar();
        // A known address is recorded as a reset request and confirmed by a dialog; closing that
        // dialog returns to the sign-in form.
        assertEquals(Collections.singletonList("luz@musa.test"), FirebaseAuth.correosRestablecimiento());
        assertEquals(texto(R.string.boton_listo) + " | " + texto(R.string.dialogo_resta_contra_descripcion), dialogo(login));
        pulsar(login, true);
        assertNotNull(login.findViewById(R.id.btnIniciarSesion));
        // The back bar shows again and leads to the options.
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.barra_superior_atras_login).getVisibility());
        login.findViewById(R.id.btn_atras_login).performClick();
        esperar();
        assertNotNull(login.findViewById(R.id.btnLogin));
    }
}
