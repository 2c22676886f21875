/*
 * Checks that the int stored under "rol" in the default shared preferences maps to the same Roles
 * value in both directions. rolComoSplash reads the role the same way the app's start screen does.
 */
package com.evridex.musaapp.Utilidades;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.evridex.musaapp.Utilidades.Constantes.Roles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RolesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** What SplashActivity does to pick the first screen. */
    private Roles rolComoSplash() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // If nothing is stored, the default is UNDEFINED's id, so an empty store gives back
        // UNDEFINED.
        return Roles.getById(preferences.getInt("rol", Roles.UNDEFINED.getId()));
    }

    @Test
    public void elRolGuardadoSeLeeComoLoLeeSplash() {
        // saveRoleToPrefs has to write to the default preferences under "rol", because that is
        // where rolComoSplash reads.
        PreferencesManager.saveRoleToPrefs(context, Roles.ARTISTA_PENDIENTE_SIN_DATOS);
        assertEquals(Roles.ARTISTA_PENDIENTE_SIN_DATOS, rolComoSplash());
    }

    @Test
    public void sinRolOConUnIdDesconocidoQuedaUndefined() {
        // Relies on Robolectric giving each test a fresh application, so no rol saved by another
        // test is present.
        assertEquals(Roles.UNDEFINED, rolComoSplash());
        // 99 is not the id of any role, and getById must return UNDEFINED for it rather than
        // throw.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("rol", 99).commit();
        assertEquals(Roles.UNDEFINED, rolComoSplash());
    }

    /** usuarios/{uid}.rol: 0 for new users, 1 artists, 2..4 the audition states revisarAudicion routes. */
    @Test
    public void losIdsSonLosDelServidor() {
        // Each id must match the value the server stores, for example 3 for
        // ARTISTA_PENDIENTE_SIN_DATOS.
        assertEquals(Roles.CLIENTE, Roles.getById(0));
        assertEquals(Roles.ARTISTA, Roles.getById(1));
        assertEquals(Roles.ARTISTA_PENDIENTE, Roles.getById(2));
        assertEquals(Roles.ARTISTA_PENDIENTE_SIN_DATOS, Roles.getById(3));
        assertEquals(Roles.ARTISTA_RECHAZADO, Roles.getById(4));
    }
}
