/*
 * Checks the promotions screen, whose pager is filled from the promotions stored in Firestore.
 * Applying to the promotion on screen copies the artist's name, rating and photo URL into that
 * promotion's artistas subcollection, under the artist's uid. With no promotions, or with no
 * network, the apply button must open no dialog.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistaBase;
import com.evridex.musaapp.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

public class ArtistaPromocionesActivityTest extends ArtistaBase {

    private ArtistaPromocionesActivity abrir() {
        ArtistaPromocionesActivity a = Robolectric.buildActivity(ArtistaPromocionesActivity.class).setup().get();
        asentar();
        return a;
    }

    @Test
    public void aplicarAUnaPromocionLlevaLosDatosDelArtista() {
        entrarComoArtista("nombreArtistico", "Ana Voz", "calificacion", 4.2, "urlFotoPerfil", "https://fotos.example/ana.jpg");
        ArtistaPromocionesActivity a = abrir();
        ViewPager paginas = a.findViewById(R.id.vpPromociones);
        // Three promotions are expected from the seeded data, and page 1 belongs to the document
        // promocion_1.
        assertEquals(3, paginas.getAdapter().getCount());
        assertEquals("Serenatas de amor y amistad con 10% de descuento.", texto(a.getWindow().getDecorView(), R.id.tvOferta));
        assertEquals("Oferta valida hasta el 01-09-2024", texto(a.getWindow().getDecorView(), R.id.tvFechaOferta));

        paginas.setCurrentItem(1);
        asentar();
        assertEquals("Fiestas de fin de año con orquesta en vivo.", texto(a.getWindow().getDecorView(), R.id.tvOferta));
        // button5 applies: the DialogoDosBtn dialog must appear, and the entry is written without
        // pressing any button in that dialog.
        clic(a, R.id.button5);
        assertNotNull(dialogo(a, "DialogoDosBtn"));
        Map<String, Object> inscrito = leer("promociones/promocion_1/artistas/" + uid);
        assertEquals("Ana Voz", inscrito.get("nombreArtistico"));
        // The rating is stored as the same double, 4.2, taken from the artist document.
        assertEquals(4.2, inscrito.get("calificacion"));
        assertEquals("https://fotos.example/ana.jpg", inscrito.get("urlFotoPerfil"));
    }

    @Test
    public void sinPromocionesOSinDatosAplicarNoHaceNada() {
        entrarComoArtista("nombreArtistico", "Ana Voz");
        // Every promotion document is deleted before the activity opens, leaving the pager empty.
        for (String id : documentos("promociones"))
            FirebaseFirestore.getInstance().document("promociones/" + id).delete();
        ArtistaPromocionesActivity a = abrir();
        assertEquals(0, ((ViewPager) a.findViewById(R.id.vpPromociones)).getAdapter().getCount());
        clic(a, R.id.button5);
        assertNull(dialogo(a, "DialogoDosBtn"));

        // A second activity is opened with no active network, and applying there must also open no
        // dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ArtistaPromocionesActivity sinRed = abrir();
        clic(sinRed, R.id.button5);
        assertNull(dialogo(sinRed, "DialogoDosBtn"));
    }
}
