/*
 * Checks the payments section of the artist profile, opened directly on the "pago" section. The
 * section shows show totals and bank data from the artist document. Editing goes through three
 * spinners and an account-number field, and the save writes back to the same document. The second
 * test empties the city list to check that the account city is kept when the spinner has nothing
 * to offer.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.evridex.musaapp.Presentacion.ArtistProfile.Pagos.ArtistPagosFragment;
import com.evridex.musaapp.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Map;

public class ArtistaPagosTest extends ArtistaBase {

    /**
     * Selects each adapter item equal to valor, so the last match wins. If nothing matches, the
     * selection is left as it was. asentar runs after the loop, before the caller goes on.
     */
    private static void elegir(Spinner s, String valor) {
        for (int i = 0; i < s.getAdapter().getCount(); i++)
            if (s.getAdapter().getItem(i).equals(valor))
                s.setSelection(i);
        asentar();
    }

    @Test
    public void datosBancariosSeVenYSeEditan() {
        entrarComoArtista("nombres", "Ana", "solista", true, "totalShows", 12L, "valorTotalShows", 4800000.5,
                "banco", "Davivienda", "tipoCuenta", "Ahorros", "ciudadCuenta", "Cali", "numeroCuenta", "123456");
        ArtistProfileActivity a = abrirPerfil("pago");
        View pagos = seccion(a).getView();
        // The counts are formatted for display: 12L becomes "12 shows", and 4800000.5 becomes
        // "$4,800,000.5" with grouping commas and the fraction kept.
        assertEquals("12 shows", texto(pagos, R.id.textViewDone));
        assertEquals("$4,800,000.5", texto(pagos, R.id.textViewValue));
        assertEquals("Davivienda", texto(pagos, R.id.artProfile_artName));
        assertEquals("Ahorros", texto(pagos, R.id.artProfile_mail));
        assertEquals("Cali", texto(pagos, R.id.artProfile_password));
        assertEquals("123456", texto(pagos, R.id.artProfile_phone));

        // btnEditar opens the form, whose spinners must preselect the stored bank, account type
        // and city.
        clic(a, R.id.btnEditar);
        Spinner bancos = a.findViewById(R.id.tvNombreUsuario);
        Spinner tipos = a.findViewById(R.id.tvCorreoUsuario);
        Spinner ciudades = a.findViewById(R.id.tvPasswordUsuario);
        assertEquals("Davivienda", bancos.getSelectedItem());
        assertEquals("Ahorros", tipos.getSelectedItem());
        assertEquals(7, ciudades.getAdapter().getCount());
        assertEquals("Cali", ciudades.getSelectedItem());

        View guardar = a.findViewById(R.id.btnSiguiente);
        // Clearing the account number disables save, and typing one enables it again.
        escribirEn(a.getWindow().getDecorView(), R.id.tvCelularUsuario, "");
        assertFalse(guardar.isEnabled());
        escribirEn(a.getWindow().getDecorView(), R.id.tvCelularUsuario, "987654");
        assertTrue(guardar.isEnabled());
        elegir(bancos, "BBVA");
        elegir(tipos, "Corriente");
        elegir(ciudades, "Pereira");
        // After the save, the section must go back to ArtistPagosFragment and show the new bank.
        clic(a, R.id.btnSiguiente);

        Map<String, Object> doc = leer("artistas/" + uid);
        assertEquals("BBVA", doc.get("banco"));
        assertEquals("Corriente", doc.get("tipoCuenta"));
        assertEquals("Pereira", doc.get("ciudadCuenta"));
        assertEquals("987654", doc.get("numeroCuenta"));
        assertTrue(seccion(a) instanceof ArtistPagosFragment);
        assertEquals("BBVA", texto(seccion(a).getView(), R.id.artProfile_artName));
    }

    @Test
    public void sinListaDeCiudadesGuardarConservaLaCiudadDeLaCuenta() {
        entrarComoArtista("nombres", "Ana", "solista", true, "banco", "Davivienda", "tipoCuenta", "Ahorros",
                "ciudadCuenta", "Cali", "numeroCuenta", "123456");
        // With an empty list the city spinner has no entry to choose, and the save must still keep
        // the stored ciudadCuenta.
        escribir("recursos/ciudades", "lista", new ArrayList<String>());
        ArtistProfileActivity a = abrirPerfil("pago");
        clic(a, R.id.btnEditar);
        escribirEn(a.getWindow().getDecorView(), R.id.tvCelularUsuario, "987654");
        clic(a, R.id.btnSiguiente);

        Map<String, Object> doc = leer("artistas/" + uid);
        assertEquals("987654", doc.get("numeroCuenta"));
        assertEquals("Cali", doc.get("ciudadCuenta"));
    }
}
