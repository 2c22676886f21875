/*
 * Covers the artist list reached from the client home's "Buscar artista", with the client signed
 * in. It checks the initial order, and the rating, show-type and genre filters applied as soon as
 * they change. It also checks that a live Firestore update keeps the filters applied, that name
 * search ignores them, and that tapping an artist opens hiring with the service type and city. A
 * second test applies filters offline before any artist has loaded.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Dash.ClienteBase;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ListaArtistasActivityTest extends ClienteBase {

    @Before
    public void cliente() {
        entrarComoCliente(0, true);
    }

    /** From the home's "Buscar artista", as the user gets there. */
    private ListaArtistasActivity abrirLista() {
        DashActivity dash = abrir(DashActivity.class, new Intent(app, DashActivity.class));
        tocar(dash.findViewById(R.id.btn_buscar_artista));
        return abrir(ListaArtistasActivity.class, siguiente(dash));
    }

    private static List<String> artistas(ListaArtistasActivity lista) {
        // Returns the artist names in the order the list shows them.
        return textos(lista.findViewById(R.id.rv_musicos), R.id.tv_nombre_artista_uno_frame_musicos);
    }

    @Test
    public void todosLosArtistasConFiltrosAlInstanteYBusqueda() {
        escribir("usuarios/" + uid + "/favoritos/art_luna_jazz", "nombreArtistico", "Luna Jazz", "calificacion", 5.0);
        // A 4.0 rating for Los Andes puts it below the 4.5 minimum set later, while Luna Jazz and
        // Sabor Caribe stay above it.
        resultado(FirebaseFirestore.getInstance().document("artistas/art_los_andes")
                .update(Collections.<String, Object>singletonMap("calificacion", 4.0)));
        ListaArtistasActivity lista = abrirLista();
        assertEquals(Arrays.asList("Luna Jazz", "Trío Los Andes", "Sabor Caribe"), artistas(lista));

        View panel = lista.findViewById(R.id.flContenedorFiltros);
        ((RatingBar) panel.findViewById(R.id.ratingBar2)).setRating(4.5f);
        assertEquals(Arrays.asList("Luna Jazz", "Sabor Caribe"), artistas(lista));
        // Turning on presencial leaves only Sabor Caribe among the artists rated 4.5 or more.
        tocar(lista.findViewById(R.id.clPresencial));
        assertEquals(Collections.singletonList("Sabor Caribe"), artistas(lista));
        // A live change to the artists keeps the filters on.
        resultado(FirebaseFirestore.getInstance().document("artistas/art_los_andes")
                .update(Collections.<String, Object>singletonMap("calificacion", 4.1)));
        assertEquals(Collections.singletonList("Sabor Caribe"), artistas(lista));

        // After a filter the name search still works (over every artist).
        ((EditText) lista.findViewById(R.id.edtSearch)).setText("andes");
        assertEquals(Collections.singletonList("Trío Los Andes"), artistas(lista));

        // Show type off, any rating, the "Jazz" genre chip from recursos/generos.
        tocar(lista.findViewById(R.id.clPresencial));
        ((RatingBar) panel.findViewById(R.id.ratingBar2)).setRating(0f);
        RecyclerView generos = lista.findViewById(R.id.recyclerView2);
        List<String> chips = textos(generos, R.id.etGeneroFiltro);
        // The Jazz chip is found by its text rather than its position, because the chips come from
        // recursos/generos.
        tocar(fila(generos, chips.indexOf("Jazz"), null).findViewById(R.id.etGeneroFiltro));
        assertEquals(Collections.singletonList("Luna Jazz"), artistas(lista));

        tocar(fila(lista.findViewById(R.id.rv_musicos), 0, null).findViewById(R.id.foto_perfil_musico_van));
        Intent contratar = siguiente(lista);
        assertEquals(ContratarMusicoActivity.class.getName(), contratar.getComponent().getClassName());
        assertEquals("art_luna_jazz", contratar.getStringExtra("identificadorMusico"));
        // Hiring from the list uses service type "4" and the city carried over from the home.
        assertEquals("4", contratar.getStringExtra("tipoServicio"));
        assertEquals("Bogotá", contratar.getStringExtra("ciudad"));
    }

    @Test
    public void unFiltroAntesDeQueLleguenLosArtistasNoRompe() {
        // Going offline before opening means no artists arrive while the filter is used.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Opened directly with the city extra, bypassing the home screen.
        ListaArtistasActivity lista = abrir(ListaArtistasActivity.class,
                new Intent(app, ListaArtistasActivity.class).putExtra("ciudad", "Bogotá"));
        tocar(lista.findViewById(R.id.vVerFiltros));
        tocar(lista.findViewById(R.id.clVirtual));
        // Applying the virtual filter to an empty list must keep the screen open and the list
        // empty.
        assertFalse(lista.isFinishing());
        assertEquals(Collections.emptyList(), artistas(lista));
    }
}
