/*
 * Checks where the splash screen sends the user: to login when no one is signed in, and otherwise
 * by the role stored in the default shared preferences under "rol". An unknown role also signs the
 * user out. The helper arrancar optionally creates an account and stores the role before the
 * activity is built. It then advances the main looper by one second so the splash's delayed
 * navigation runs, and returns the intent the splash started.
 */
package com.evridex.musaapp.Presentacion.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.Login.LoginActivity;
import com.evridex.musaapp.Presentacion.Login.RegistroActivity;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Utilidades.Constantes.Roles;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashActivityTest extends BackendBase {

    private Intent arrancar(Roles rol) {
        if (rol != null) {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@musa.test", "clave123");
            // Account creation returns an asynchronous Task that is not awaited here, so esperar()
            // runs before the role is written and the activity built.
            esperar();
            // commit() writes synchronously, so the role is already stored when the splash reads
            // it during setup().
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", rol.getId()).commit();
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper work posted with delays of up to one second, which is when the splash
        // is expected to have navigated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void sinUsuarioVaAlLogin() {
        assertEquals(LoginActivity.class.getName(), arrancar(null).getComponent().getClassName());
    }

    @Test
    public void conUsuarioVaALaPantallaDeSuRol() {
        assertEquals(DashActivity.class.getName(), arrancar(Roles.CLIENTE).getComponent().getClassName());
        assertEquals(ArtistDashActivity.class.getName(), arrancar(Roles.ARTISTA).getComponent().getClassName());
        Intent pendiente = arrancar(Roles.ARTISTA_PENDIENTE);
        assertEquals(RegistroActivity.class.getName(), pendiente.getComponent().getClassName());
        // A pending artist goes to registration with this extra selecting the pending-artist
        // registration state.
        assertEquals("registroEstadoArtistaPendiente", pendiente.getStringExtra("tipoRegistro"));
    }

    @Test
    public void unRolDesconocidoCierraLaSesion() {
        Intent siguiente = arrancar(Roles.UNDEFINED);
        assertEquals(LoginActivity.class.getName(), siguiente.getComponent().getClassName());
        // An unrecognised role must also clear the Firebase session, not just show login.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
