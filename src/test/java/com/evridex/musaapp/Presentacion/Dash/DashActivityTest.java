/*
 * Tests the client home screen. It covers the featured and most-hired artist lists, the promotions
 * carousel, the side-menu header, the van alert dot, the exit confirmation on back, sign-out, and
 * a search with no network. @Before signs in a client with a photo. Each test then changes any
 * preference or connectivity it needs before opening the dash, because the screen reads those when
 * it is created. Navigation is checked through the intents the activity starts.
 */
package com.evridex.musaapp.Presentacion.Dash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Login.LoginActivity;
import com.evridex.musaapp.Presentacion.Promociones.PromocionesActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class DashActivityTest extends ClienteBase {

    private DashActivity dash;

    @Before
    public void cliente() {
        // Every test starts as a rol-0 client with a profile photo.
        entrarComoCliente(0, true);
    }

    private void abrirDash() {
        dash = abrir(DashActivity.class, new Intent(app, DashActivity.class));
    }

    @Test
    public void laPortadaMuestraDestacadosMasContratadosYPromociones() {
        abrirDash();
        // Featured: totalShows >= 1 (Luna Jazz has none), best rated first.
        RecyclerView destacados = dash.findViewById(R.id.rv_dash);
        // Order and membership come from the seeded artist data: Luna Jazz appears only in the
        // second list.
        assertEquals(Arrays.asList("Sabor Caribe", "Trío Los Andes"), textos(destacados, R.id.textView41));
        // Most hired: by totalShows, every artist.
        assertEquals(Arrays.asList("Sabor Caribe", "Trío Los Andes", "Luna Jazz"),
                textos(dash.findViewById(R.id.rv_mas_contratados), R.id.textView41));
        // One carousel page and one dot per promotion.
        ViewPager carrusel = dash.findViewById(R.id.vp_dash);
        // The page count and the dot count are checked separately, so the carousel and its
        // indicator must both reach the same count, 3.
        assertEquals(3, carrusel.getAdapter().getCount());
        assertEquals(3, ((RecyclerView) dash.findViewById(R.id.recyclerCirculos)).getAdapter().getItemCount());
        // The user's header in the side menu.
        assertEquals("Carla Cliente", ((TextView) dash.findViewById(R.id.tv_nombre_usuario_menu_lateral)).getText().toString());

        // Row 0 is the best-rated featured artist. The city extra is Bogotá because
        // entrarComoCliente wrote that city into the user document, and tipoServicio is sent as
        // the string "4".
        tocar(fila(destacados, 0, null).findViewById(R.id.profile_image_artista_destacado_frame_dash));
        Intent contratar = siguiente(dash);
        assertEquals(ContratarMusicoActivity.class.getName(), contratar.getComponent().getClassName());
        assertEquals("art_sabor_caribe", contratar.getStringExtra("identificadorMusico"));
        assertEquals("4", contratar.getStringExtra("tipoServicio"));
        assertEquals("Bogotá", contratar.getStringExtra("ciudad"));

        // A tap on a carousel page opens the promotions.
        tocar(carrusel.getChildAt(0));
        assertEquals(PromocionesActivity.class.getName(), siguiente(dash).getComponent().getClassName());
    }

    @Test
    public void elPuntoDeLaVanSeApagaAlAbrirla() {
        // The flag must be set before abrirDash for the dot to be visible when the screen first
        // shows.
        app.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE).edit().putBoolean("vanCliente", true).commit();
        abrirDash();
        View punto = dash.findViewById(R.id.viewNotificacionVan);
        assertEquals(View.VISIBLE, punto.getVisibility());

        tocar(dash.findViewById(R.id.iv_van_barra_superior));
        assertEquals(VanActivity.class.getName(), siguiente(dash).getComponent().getClassName());
        // The check is "not VISIBLE", so either INVISIBLE or GONE passes.
        assertTrue(punto.getVisibility() != View.VISIBLE);
    }

    @Test
    public void atrasPreguntaAntesDeSalir() {
        abrirDash();
        // esperar lets the dialog fragment commit, so the lookup by tag finds it.
        dash.onBackPressed();
        esperar();
        DialogFragment dialogo = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("dialogoDosBotones");
        // The small button dismisses the dialog and the activity keeps running.
        dialogo.getDialog().findViewById(R.id.btnPequenioDialogoDosBtn).performClick();
        esperar();
        assertTrue(!dash.isFinishing());

        dash.onBackPressed();
        esperar();
        dialogo = (DialogFragment) dash.getSupportFragmentManager().findFragmentByTag("dialogoDosBotones");
        // The large button confirms the exit and finishes the activity.
        dialogo.getDialog().findViewById(R.id.btnGrandeDialogoDosBtn).performClick();
        esperar();
        assertTrue(dash.isFinishing());
    }

    @Test
    public void cerrarSesionSaleDeLaPortada() {
        abrirDash();
        // One tap must do three things: clear the auth user, start Login, and finish the dash.
        tocar(dash.findViewById(R.id.btnCerrarSesion));
        assertEquals(LoginActivity.class.getName(), siguiente(dash).getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(dash.isFinishing());
    }

    @Test
    public void sinInternetBuscarArtistaNoRompeLaPortada() {
        // A null active network makes the device look offline before the screen opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        abrirDash();
        // The user's document never arrived: the tap does nothing instead of throwing.
        tocar(dash.findViewById(R.id.btn_buscar_artista));
        assertNull(siguiente(dash));
        // The tap starts no screen and shows the one-button dialog instead.
        assertTrue(dash.getSupportFragmentManager().findFragmentByTag("dialogoUnBoton") != null);
    }
}
