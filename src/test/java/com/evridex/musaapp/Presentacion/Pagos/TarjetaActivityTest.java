/*
 * Tests the add-card screen reached from the pay screen's add button. The form formats the card
 * number and expiry as they are typed, picks CC as the default document type and enables its
 * button once filled. Without approving handlers, submitting ends on the rejected notice with no
 * card stored. With PagosAprobados installed, the screen closes and the card appears in the list
 * of the pay screen still open behind it. Two more tests cover an expiry with no slash, types that
 * failed to load without network, and an open with no customer id.
 */
package com.evridex.musaapp.Presentacion.Pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.TarjetaActivity;
import com.evridex.musaapp.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class TarjetaActivityTest extends ClienteBase {

    /** The card form filled as typed: name, number, code, expiry, document. */
    private static void llenar(TarjetaActivity a, String vigencia) {
        ((EditText) a.findViewById(R.id.etNombreCorreo)).setText("LAURA GIL");
        teclear(a.findViewById(R.id.etCorreo), "4509953566233704");
        ((EditText) a.findViewById(R.id.etInfoViviendaAS)).setText("123");
        teclear(a.findViewById(R.id.etVigencia), vigencia);
        ((EditText) a.findViewById(R.id.etDocumento)).setText("1020304050");
        esperar();
    }

    /** From the pay screen's "add card", as the client goes there. */
    private TarjetaActivity desdeElPago(PagoActivity pago) {
        tocar(pago.findViewById(R.id.btnAgregarMetodoPago));
        Intent intent = siguiente(pago);
        assertEquals("cus_1", intent.getStringExtra("identificadorUsuario"));
        return abrir(TarjetaActivity.class, intent);
    }

    private PagoActivity pago() {
        // Gives the user a payment customer, so the pay screen has an id to hand to the card
        // screen.
        Map<String, Object> pago = new HashMap<>();
        pago.put("idPago", "cus_1");
        com.google.firebase.firestore.FirebaseFirestore.getInstance().document("usuarios/" + uid).update(pago);
        // A van item of 150000 under id "v1", which the pay screen finds through tipoServicio "0"
        // and artistaVanUID "v1".
        Map<String, Object> van = new HashMap<>();
        van.put("uidMusico", "art_los_andes");
        van.put("valor", 150000L);
        guardar("usuarios/" + uid + "/vanPedirYa/v1", van);
        return abrir(PagoActivity.class, new Intent(app, PagoActivity.class)
                .putExtra("tipoServicio", "0").putExtra("artistaVanUID", "v1"));
    }

    @Test
    public void unaTarjetaNuevaSeFormateaYElCobroLaRechaza() {
        TarjetaActivity a = desdeElPago(pago());
        // The button stays disabled while the form is empty.
        assertFalse(a.findViewById(R.id.btnAgregarTarjeta).isEnabled());
        llenar(a, "1230");
        // The sixteen digits come back in groups of four, and "1230" comes back as "12/30".
        assertEquals("4509 9535 6623 3704", ((EditText) a.findViewById(R.id.etCorreo)).getText().toString());
        assertEquals("12/30", ((EditText) a.findViewById(R.id.etVigencia)).getText().toString());
        assertEquals("CC", ((Spinner) a.findViewById(R.id.spTipoDoc)).getSelectedItem());
        assertTrue(a.findViewById(R.id.btnAgregarTarjeta).isEnabled());

        tocar(a.findViewById(R.id.btnAgregarTarjeta));
        assertTrue(aviso(a).contains(app.getString(R.string.titulo_tarjeta_rechazada)));
        assertFalse(cargando(a));
        assertFalse(a.isFinishing());
        // A declined card leaves nothing under the user's tarjetas.
        assertEquals(0, cuantos("usuarios/" + uid + "/tarjetas"));
    }

    @Test
    public void aprobadaLaTarjetaQuedaEnElPago() {
        PagosAprobados.instalar(tarjeta());
        PagoActivity pago = pago();
        TarjetaActivity a = desdeElPago(pago);
        llenar(a, "1230");
        tocar(a.findViewById(R.id.btnAgregarTarjeta));

        assertTrue(a.isFinishing());
        Map<String, Object> guardada = PagosAprobados.recibido.get("guardarTarjeta");
        // The save is sent with the customer id from idPago and the signed-in user's uid.
        assertEquals("cus_1", guardada.get("customer"));
        assertEquals(uid, guardada.get("user"));
        // The pay screen, still alive behind the card screen, now lists a row whose text includes
        // the last four digits.
        RecyclerView tarjetas = pago.findViewById(R.id.fl_tarjetas).findViewById(R.id.recyler_view);
        assertTrue(textos(fila(tarjetas, 0)).contains("3704"));
    }

    @Test
    public void vigenciaSinBarraODocumentoSinTiposSeRechazanSinCaerse() {
        TarjetaActivity a = desdeElPago(pago());
        // "12" has no slash to split month from year; the submit must end on the rejected notice
        // without crashing.
        llenar(a, "12");
        tocar(a.findViewById(R.id.btnAgregarTarjeta));
        assertTrue(aviso(a).contains(app.getString(R.string.titulo_tarjeta_rechazada)));
        assertFalse(cargando(a));

        // The identification types couldn't load (no network when the screen opened).
        ConnectivityManager red = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo conectada = red.getActiveNetworkInfo();
        // The network is off only while the screen opens and is restored right after. The later
        // submit therefore runs with network but with no document types loaded.
        shadowOf(red).setActiveNetworkInfo(null);
        a = abrir(TarjetaActivity.class, new Intent(app, TarjetaActivity.class).putExtra("identificadorUsuario", "cus_1"));
        shadowOf(red).setActiveNetworkInfo(conectada);
        // Closes the one-button dialog that the screen showed for the missing network.
        tocar(unBoton(a).getDialog().findViewById(R.id.btnGrandeDialogoUnBtn));
        llenar(a, "1230");
        tocar(a.findViewById(R.id.btnAgregarTarjeta));
        assertTrue(aviso(a).contains(app.getString(R.string.titulo_tarjeta_rechazada)));
        assertFalse(cargando(a));
    }

    @Test
    public void desdeElPerfilSinClienteDePagoElRegistroRechazadoSeAvisa() {
        // With no identificadorUsuario extra there is no customer yet, and the failed registration
        // must show the rejected notice and stop loading.
        TarjetaActivity a = abrir(TarjetaActivity.class, new Intent(app, TarjetaActivity.class));
        assertTrue(aviso(a).contains(app.getString(R.string.titulo_tarjeta_rechazada)));
        assertFalse(cargando(a));
    }
}
