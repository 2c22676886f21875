/*
 * Drives a van package's request through to the artist. The package's "Solicitar" button opens a
 * dialog, and its choice leads to a new address, a saved address or email, or a new email.
 * Completing the form writes the chosen contact into the artist's request document, sets estado 1
 * on both the artist's and the client's copies, adds a notification for the artist, and finishes
 * the screen. Geocoding comes from GeocoderAnfitrion's static map, and the map fragment is handed
 * a MapaAnfitrion so markers and camera moves can be counted. Failure cases check that the
 * "progressBar" fragment is gone and the screen stays open when the write fails or the device is
 * offline.
 */
package com.evridex.musaapp.Presentacion.VanMusical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.MapaAnfitrion;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.MisDireccionesActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.AgregarCorreoActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.AgregarDireccionActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Implementacion.MapaDireccionFragment;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion.MusicosVanReservarFragment;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion.MusicosVanYaFragment;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Without this shadow the blocking getFromLocationName call that AgregarDireccionActivity makes
 * would have no service to answer it; here it is answered from GeocoderAnfitrion.lugares.
 */
@Config(shadows = GeocoderAnfitrion.class)
public class SolicitarPaqueteTest extends VanBase {

    /**
     * Used both as the text typed into the form and as the key in the geocoder map, so the two
     * must match exactly for the lookup to find a place.
     */
    private static final String CALLE = "Calle 93 # 11-27, Bogotá";

    /** In the van, the package's "Solicitar" and then one of the request dialog's choices. */
    private Intent solicitarDesdeLaVan(Class<? extends Fragment> pestana, int opcion) {
        // Pedir-ya packages show on the default tab, while reservation packages sit on the second
        // tab, which needs its button tapped first.
        VanActivity van = abrirVan();
        if (pestana == MusicosVanReservarFragment.class)
            tocar(van.findViewById(R.id.btnMisPedidosReservas));
        // Row 0's status button is the package's "Solicitar", which shows the dialog tagged
        // "DialogoSolicitarShow".
        tocar(fila(lista(van, pestana), 0, null).findViewById(R.id.btn_estado));
        Dialog dialogo = ((DialogFragment) van.getSupportFragmentManager().findFragmentByTag("DialogoSolicitarShow")).getDialog();
        // Presencial packages are driven through the address options and virtual ones through the
        // email options, so this check fails if the dialog hides the option the test meant to use.
        assertEquals(View.VISIBLE, dialogo.findViewById(opcion).getVisibility());
        tocar(dialogo.findViewById(opcion));
        // The started intent is returned rather than followed, because callers open the next
        // screen themselves with abrir.
        return siguiente(van);
    }

    private static boolean cargando(BaseActivity pantalla) {
        // Loading is shown as a fragment tagged "progressBar", so a null lookup means the bar is
        // not on screen.
        return pantalla.getSupportFragmentManager().findFragmentByTag("progressBar") != null;
    }

    private static void escribirEn(Activity pantalla, int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    /** A new address: the text is geocoded (after the 1 s pause in typing) and marked on the map. */
    private AgregarDireccionActivity nuevaDireccion(Intent intent) throws Exception {
        // These coordinates are stored under CALLE before the activity opens, so the first
        // geocoding of the typed text finds exactly one place.
        Address lugar = new Address(Locale.US);
        lugar.setLatitude(4.6765);
        lugar.setLongitude(-74.0482);
        GeocoderAnfitrion.lugares.put(CALLE, lugar);
        AgregarDireccionActivity agregar = abrir(AgregarDireccionActivity.class, intent);
        // The map given to the fragment counts markers and camera moves, which the assertions
        // below read.
        MapaAnfitrion mapa = MapaAnfitrion.entregar(
                (MapaDireccionFragment) agregar.getSupportFragmentManager().findFragmentById(R.id.fl_mapa));
        escribirEn(agregar, R.id.etNombreCorreo, CALLE);
        // A real 1.3 s sleep covers the 1 s typing pause with margin, and esperar() then lets the
        // geocoding result reach the map.
        Thread.sleep(1300);
        esperar();
        // A single geocoded place gives exactly one marker at its latitude and one camera move.
        assertEquals(1, mapa.marcadores.size());
        assertEquals(4.6765, mapa.marcadores.get(0).getPosition().latitude, 1e-9);
        assertEquals(1, mapa.movidasDeCamara);
        // Building and unit are still required.
        Button solicitar = agregar.findViewById(R.id.btnAgregarTarjeta);
        assertFalse(solicitar.isEnabled());
        escribirEn(agregar, R.id.etInfoViviendaAS, "Edificio Nogal");
        escribirEn(agregar, R.id.etCorreo, "Apto 502");
        // The button enables only once building and unit are both filled; the name alone is not
        // enough.
        assertTrue(solicitar.isEnabled());
        return agregar;
    }

    @Test
    public void pedirYaPresencialConUnaDireccionNueva() throws Exception {
        entrarComoCliente(0, true);
        paquete("vanPedirYa", "p0", "art_los_andes", "Trío Los Andes", "Serenata clásica", 250000, true, 0, null);
        AgregarDireccionActivity agregar = nuevaDireccion(solicitarDesdeLaVan(MusicosVanYaFragment.class, R.id.btnNuevaDireccionGrande));
        // The form's button id is shared with other screens, but in this flow it reads
        // "Solicitar".
        assertEquals("Solicitar", ((Button) agregar.findViewById(R.id.btnAgregarTarjeta)).getText().toString());
        tocar(agregar.findViewById(R.id.btnAgregarTarjeta));

        List<Map<String, Object>> direcciones = documentos("usuarios/" + uid + "/direcciones");
        assertEquals(1, direcciones.size());
        // Coordinates are stored as strings, so the longitude -74.0482 comes back as the text
        // "-74.0482".
        assertEquals("-74.0482", direcciones.get(0).get("longitud"));
        Map<String, Object> solicitud = leer("artistas/art_los_andes/solicitudesPedidos/p0");
        // estado 1 is the waiting state; the van row later shows it as "Esperando".
        assertEquals(1L, solicitud.get("estado"));
        assertEquals("Carla Cliente", solicitud.get("nombreCliente"));
        assertEquals(uid, solicitud.get("uidCliente"));
        assertEquals("Edificio Nogal", ((Map<?, ?>) solicitud.get("direccion")).get("nombreEdificio"));
        assertEquals(1L, leer("usuarios/" + uid + "/vanPedirYa/p0").get("estado"));
        assertEquals("Solicitud Pedir Ya", documentos("artistas/art_los_andes/notificaciones").get(0).get("titulo"));
        assertTrue(agregar.isFinishing());
        // A freshly opened van reads the updated client copy, so the row's button now says
        // "Esperando".
        assertEquals("Esperando", texto(fila(lista(abrirVan(), MusicosVanYaFragment.class), 0, null), R.id.btn_estado));
    }

    @Test
    public void reservaVirtualConUnCorreoGuardado() {
        entrarComoCliente(0, true);
        Calendar fecha = Calendar.getInstance();
        fecha.set(2030, Calendar.MARCH, 5, 20, 30, 0);
        fecha.set(Calendar.MILLISECOND, 0);
        paquete("vanReservas", "r0", "art_luna_jazz", "Luna Jazz", "Jazz en casa", 300000, false, 0, fecha.getTime());
        // A saved email whose nombreCorreo shows in the row's tv_edificio field.
        escribir("usuarios/" + uid + "/correos/c1", "correo", "carla@correo.example", "nombreCorreo", "Personal");
        MisDireccionesActivity mis = abrir(MisDireccionesActivity.class,
                solicitarDesdeLaVan(MusicosVanReservarFragment.class, R.id.btnMisCorreosGrande));

        Button solicitar = mis.findViewById(R.id.btnAgregarTarjeta);
        // Nothing is selected until the row is tapped, so the button starts disabled.
        assertFalse(solicitar.isEnabled());
        View correo = fila(mis.findViewById(R.id.recyler_view), 0, null);
        assertEquals("Personal", texto(correo, R.id.tv_edificio));
        tocar(correo.findViewById(R.id.contenedor_direccion));
        assertTrue(solicitar.isEnabled());
        tocar(solicitar);

        Map<String, Object> solicitud = leer("artistas/art_luna_jazz/solicitudesReservas/r0");
        assertEquals(1L, solicitud.get("estado"));
        // The reservation date is copied unchanged from the package into the artist's request.
        assertEquals(new Timestamp(fecha.getTime()), solicitud.get("fechaReserva"));
        assertEquals("carla@correo.example", ((Map<?, ?>) solicitud.get("direccion")).get("correo"));
        assertEquals(1L, leer("usuarios/" + uid + "/vanReservas/r0").get("estado"));
        assertEquals("Solicitud Reserva", documentos("artistas/art_luna_jazz/notificaciones").get(0).get("titulo"));
        assertTrue(mis.isFinishing());
    }

    @Test
    public void pedirYaVirtualConUnCorreoNuevoDeUnClienteSinFoto() {
        // The false second argument gives the case in the test's name, a client without a photo,
        // which must produce empty photo URLs rather than a missing field.
        entrarComoCliente(0, false);
        paquete("vanPedirYa", "p0", "art_luna_jazz", "Luna Jazz", "Jazz en casa", 300000, false, 0, null);
        AgregarCorreoActivity agregar = abrir(AgregarCorreoActivity.class,
                solicitarDesdeLaVan(MusicosVanYaFragment.class, R.id.btnNuevoCorreoGrande));
        Button solicitar = agregar.findViewById(R.id.btnAgregarTarjeta);
        escribirEn(agregar, R.id.etNombreCorreo, "Trabajo");
        // The name alone is not enough; the address field must also be filled before the button
        // enables.
        assertFalse(solicitar.isEnabled());
        escribirEn(agregar, R.id.etCorreo, "carla@trabajo.example");
        assertTrue(solicitar.isEnabled());
        tocar(solicitar);

        assertEquals("Trabajo", documentos("usuarios/" + uid + "/correos").get(0).get("nombreCorreo"));
        Map<String, Object> solicitud = leer("artistas/art_luna_jazz/solicitudesPedidos/p0");
        assertEquals(1L, solicitud.get("estado"));
        assertEquals("", solicitud.get("urlFotoCliente"));
        assertEquals("", documentos("artistas/art_luna_jazz/notificaciones").get(0).get("urlFotoPerfil"));
        assertTrue(agregar.isFinishing());
    }

    @Test
    public void unaSolicitudFallidaOSinInternetDejaLaPantallaSinBarra() {
        entrarComoCliente(0, true);
        paquete("vanPedirYa", "p0", "art_los_andes", "Trío Los Andes", "Serenata clásica", 250000, true, 0, null);
        // The saved address uses the same string coordinates that the new-address flow writes.
        escribir("usuarios/" + uid + "/direcciones/d1", "direccion", CALLE, "nombreEdificio", "Edificio Nogal",
                "infoVivienda", "Apto 502", "latitud", "4.6765", "longitud", "-74.0482");
        Intent misDirecciones = solicitarDesdeLaVan(MusicosVanYaFragment.class, R.id.btnMisDireccionesGrande);
        MisDireccionesActivity mis = abrir(MisDireccionesActivity.class, misDirecciones);
        // The first saved address is chosen as it shows.
        assertEquals("Edificio Nogal", texto(fila(mis.findViewById(R.id.recyler_view), 0, null), R.id.tv_edificio));
        assertTrue(mis.findViewById(R.id.btnAgregarTarjeta).isEnabled());

        // The package left the van meanwhile: marking it "waiting" fails.
        resultado(FirebaseFirestore.getInstance().document("usuarios/" + uid + "/vanPedirYa/p0").delete());
        tocar(mis.findViewById(R.id.btnAgregarTarjeta));
        assertFalse(cargando(mis));
        assertFalse(mis.isFinishing());

        // Offline: the no-internet notice instead of the progress bar.
        mis = abrir(MisDireccionesActivity.class, misDirecciones);
        // Binding row 0 triggers the automatic selection of the first address, which enables the
        // button.
        fila(mis.findViewById(R.id.recyler_view), 0, null);
        // A null active network is the offline state the screen checks before writing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tocar(mis.findViewById(R.id.btnAgregarTarjeta));
        assertFalse(cargando(mis));
        // The one-button dialog is the no-internet notice.
        assertNotNull(mis.getSupportFragmentManager().findFragmentByTag("dialogoUnBoton"));
    }

    @Test
    public void sinInternetGuardarLaDireccionNuevaQuitaLaBarra() throws Exception {
        entrarComoCliente(0, true);
        paquete("vanPedirYa", "p0", "art_los_andes", "Trío Los Andes", "Serenata clásica", 250000, true, 0, null);
        AgregarDireccionActivity agregar = nuevaDireccion(solicitarDesdeLaVan(MusicosVanYaFragment.class, R.id.btnNuevaDireccionGrande));
        // Going offline only after the form is valid isolates the save step, and nothing must
        // reach the artist's requests.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tocar(agregar.findViewById(R.id.btnAgregarTarjeta));
        assertFalse(cargando(agregar));
        assertFalse(agregar.isFinishing());
        assertNull(leer("artistas/art_los_andes/solicitudesPedidos/p0"));
    }
}
