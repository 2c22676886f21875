/*
 * Tests the screen that lists music categories and then a category's musicians, for ordering now
 * ("0") or booking ("1"). It covers narrowing the categories by a genre suggestion and chip,
 * opening a musician's profile with the type and city, and back navigation. It also checks that
 * favourites come first and the heart toggles them, the rating, show-type, genre and price
 * filters, and the name search. The remaining tests rebind a recycled row, handle categories with
 * no genres, and interact before data has arrived. The static helpers are shared with
 * ReservarTest.
 */
package com.evridex.musaapp.Presentacion.Pedir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Dash.ClienteBase;
import com.evridex.musaapp.R;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PedirActivityTest extends ClienteBase {

    @Before
    public void cliente() {
        entrarComoCliente(0, true);
    }

    /**
     * Every screen here is opened for Barranquilla, and fechaReserva is added only for a booking.
     */
    static PedirActivity abrirPedir(String tipoServicio, String fechaReserva) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PedirActivity.class)
                .putExtra("tipoServicio", tipoServicio).putExtra("ciudad", "Barranquilla");
        if (fechaReserva != null)
            intent.putExtra("fechaReserva", fechaReserva);
        return abrir(PedirActivity.class, intent);
    }

    static List<String> categorias(PedirActivity pedir) {
        // Reads the name text of each category row in adapter order.
        return textos(pedir.findViewById(R.id.rv_categorias), R.id.textView42);
    }

    static List<String> musicos(PedirActivity pedir) {
        return textos(pedir.findViewById(R.id.rv_musicos), R.id.tv_nombre_artista_uno_frame_musicos);
    }

    /** Taps the category shown under that name: the musicians of it replace the grid. */
    static void elegirCategoria(PedirActivity pedir, String nombre) {
        RecyclerView grilla = pedir.findViewById(R.id.rv_categorias);
        // indexOf is -1 when no row has that name, so the name must already be listed.
        tocar(fila(grilla, categorias(pedir).indexOf(nombre), null).findViewById(R.id.categoria_contenedor));
    }

    /** Types the first letters of a suggestion and picks it from the list that drops down. */
    private static void elegirSugerencia(PedirActivity pedir, String sugerencia) throws InterruptedException {
        ListView sugerencias = pedir.findViewById(R.id.lvGenerosContratar);
        ((EditText) pedir.findViewById(R.id.edtSearch)).setText(sugerencia.substring(0, 3));
        assertEquals(View.VISIBLE, sugerencias.getVisibility());
        // The ArrayAdapter filters on a worker thread and posts the result.
        for (int i = 0; i < 200 && !sugerencia.equals(sugerencias.getItemAtPosition(0)); i++) {
            Thread.sleep(10);
            esperar();
        }
        sugerencias.performItemClick(null, 0, 0);
        esperar();
    }

    /** Types into a price box one key at a time, as its thousands watcher expects. */
    private static void teclear(EditText campo, String texto) {
        // The box is cleared, then one character is appended at a time, so the watcher reformats
        // after each key; "1000000" ends as "1,000,000".
        campo.setText("");
        for (char c : texto.toCharArray())
            campo.append(String.valueOf(c));
    }

    /**
     * Adds two more Tropical musicians in Barranquilla: Bachata Mía (4.2, 500,000 to 1,500,000,
     * Reguetón, virtual only) and Los Gaiteros (3.5, 100,000 to 200,000, Vallenato, both show
     * types). It also makes Sabor Caribe one of the client's favourites.
     */
    private void musicosDePrueba() {
        escribir("categorias/cat_tropical/musicos/art_bachata", "nombreArtistico", "Bachata Mía", "ciudad", "Barranquilla", "calificacion", 4.2,
                "precioInferior", 500000L, "precioSuperior", 1500000L, "generos", Collections.singletonList("Reguetón"),
                "showsVirtuales", true, "showsPresenciales", false, "urlFotoPerfil", "https://fotos.example/b.jpg");
        escribir("categorias/cat_tropical/musicos/art_gaiteros", "nombreArtistico", "Los Gaiteros", "ciudad", "Barranquilla", "calificacion", 3.5,
                "precioInferior", 100000L, "precioSuperior", 200000L, "generos", Collections.singletonList("Vallenato"),
                "showsVirtuales", true, "showsPresenciales", true, "urlFotoPerfil", "https://fotos.example/g.jpg");
        escribir("usuarios/" + uid + "/favoritos/art_sabor_caribe", "nombreArtistico", "Sabor Caribe",
                "calificacion", 4.9, "urlFotoPerfil", "https://fotos.example/artistas/sabor_caribe.jpg");
    }

    @Test
    public void pedirYaBuscaPorGeneroYLlegaAlMusico() throws Exception {
        PedirActivity pedir = abrirPedir("0", null);
        // With type "0", the button reads "Pedir Ya!" before any category is chosen.
        assertEquals("Pedir Ya!", ((Button) pedir.findViewById(R.id.btn_pedir)).getText().toString());
        assertEquals(Arrays.asList("Jazz y Blues", "Serenatas", "Tropical"), categorias(pedir));

        elegirSugerencia(pedir, "Salsa");
        // Picking Salsa leaves only the category that has it. Picking it a second time adds no
        // chip and shows the toast instead.
        assertEquals(Collections.singletonList("Tropical"), categorias(pedir));
        elegirSugerencia(pedir, "Salsa");
        assertEquals("El genero ya estaba seleccionado anteriormente", ShadowToast.getTextOfLatestToast());
        // Removing the chip brings every category back.
        RecyclerView chips = pedir.findViewById(R.id.rvGenerosCategorias);
        assertEquals(1, chips.getAdapter().getItemCount());
        tocar(fila(chips, 0, null).findViewById(R.id.btnEliminarGenero));
        assertEquals(3, categorias(pedir).size());

        elegirCategoria(pedir, "Tropical");
        // The button now shows the chosen category's name.
        assertEquals("Tropical", ((Button) pedir.findViewById(R.id.btn_pedir)).getText().toString());
        assertEquals(Collections.singletonList("Sabor Caribe"), musicos(pedir));
        // Tapping the photo opens the profile with the musician's id, the service type and the
        // city.
        tocar(fila(pedir.findViewById(R.id.rv_musicos), 0, null).findViewById(R.id.foto_perfil_musico_van));
        Intent contratar = siguiente(pedir);
        assertEquals(ContratarMusicoActivity.class.getName(), contratar.getComponent().getClassName());
        assertEquals("art_sabor_caribe", contratar.getStringExtra("identificadorMusico"));
        assertEquals("0", contratar.getStringExtra("tipoServicio"));
        assertEquals("Barranquilla", contratar.getStringExtra("ciudad"));

        // Back goes from the musicians to the categories, then closes.
        pedir.onBackPressed();
        esperar();
        assertEquals(3, categorias(pedir).size());
        pedir.onBackPressed();
        assertTrue(pedir.isFinishing());
    }

    @Test
    public void soloSalenLosMusicosDeLaCiudadPedida() {
        // A Tropical musician from Cali must not appear for a Barranquilla request.
        escribir("categorias/cat_tropical/musicos/art_cali", "nombreArtistico", "Salsa Caleña", "ciudad", "Cali",
                "calificacion", 4.0, "generos", Collections.singletonList("Salsa"), "showsPresenciales", true,
                "urlFotoPerfil", "https://fotos.example/c.jpg");
        PedirActivity pedir = abrirPedir("0", null);
        elegirCategoria(pedir, "Tropical");
        assertEquals(Collections.singletonList("Sabor Caribe"), musicos(pedir));
    }

    @Test
    public void losFavoritosVanPrimeroYElCorazonLosGuarda() {
        musicosDePrueba();
        PedirActivity pedir = abrirPedir("0", null);
        elegirCategoria(pedir, "Tropical");
        // The favourite comes first, ahead of the two musicians written above.
        assertEquals(Arrays.asList("Sabor Caribe", "Bachata Mía", "Los Gaiteros"), musicos(pedir));
        RecyclerView lista = pedir.findViewById(R.id.rv_musicos);

        // The heart on row 1 saves Bachata Mía as a favourite with its name and moves it to the
        // top. Tapping the heart again on row 0 deletes that document and restores the first
        // order.
        tocar(fila(lista, 1, null).findViewById(R.id.corazon_favoritos));
        assertEquals("Bachata Mía", leer("usuarios/" + uid + "/favoritos/art_bachata").get("nombreArtistico"));
        assertEquals(Arrays.asList("Bachata Mía", "Sabor Caribe", "Los Gaiteros"), musicos(pedir));

        tocar(fila(lista, 0, null).findViewById(R.id.corazon_favoritos));
        assertNull(leer("usuarios/" + uid + "/favoritos/art_bachata"));
        assertEquals(Arrays.asList("Sabor Caribe", "Bachata Mía", "Los Gaiteros"), musicos(pedir));
    }

    @Test
    public void losFiltrosYLaBusquedaPorNombre() {
        musicosDePrueba();
        PedirActivity pedir = abrirPedir("0", null);
        // Back to the categories and into the musicians again first.
        elegirCategoria(pedir, "Tropical");
        pedir.onBackPressed();
        esperar();
        elegirCategoria(pedir, "Tropical");
        tocar(pedir.findViewById(R.id.vVerFiltros));
        View panel = pedir.findViewById(R.id.flContenedorFiltros);
        assertEquals(View.VISIBLE, panel.getVisibility());
        RatingBar calificacion = panel.findViewById(R.id.ratingBar2);
        View filtrar = pedir.findViewById(R.id.btnFiltrarBusqueda);

        // A minimum rating of 4 drops Los Gaiteros (3.5).
        calificacion.setRating(4f);
        tocar(filtrar);
        assertEquals(Arrays.asList("Sabor Caribe", "Bachata Mía"), musicos(pedir));
        // Turning on virtual shows leaves Bachata Mía, the one marked virtual only.
        tocar(pedir.findViewById(R.id.clVirtual));
        tocar(filtrar);
        assertEquals(Collections.singletonList("Bachata Mía"), musicos(pedir));

        // Show type off, any rating, the category's "Vallenato" chip.
        tocar(pedir.findViewById(R.id.clVirtual));
        calificacion.setRating(0f);
        RecyclerView generos = pedir.findViewById(R.id.recyclerView2);
        // Row 1 of the category's genre chips is picked here, per the comment above.
        tocar(fila(generos, 1, null).findViewById(R.id.etGeneroFiltro));
        tocar(filtrar);
        assertEquals(Arrays.asList("Sabor Caribe", "Los Gaiteros"), musicos(pedir));

        EditText desde = pedir.findViewById(R.id.etRangoDesde), hasta = pedir.findViewById(R.id.etRangoHasta);
        // A range of 300,000 to 1,000,000 drops Los Gaiteros, whose top price is 200,000.
        teclear(desde, "300000");
        teclear(hasta, "1000000");
        assertEquals("1,000,000", hasta.getText().toString());
        tocar(filtrar);
        assertEquals(Collections.singletonList("Sabor Caribe"), musicos(pedir));

        // A maximum below the minimum is refused and the list stays.
        teclear(hasta, "200000");
        tocar(filtrar);
        assertEquals("El precio maximo debe ser mayor al precio minimo", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("Sabor Caribe"), musicos(pedir));

        ((EditText) pedir.findViewById(R.id.edtSearch)).setText("gai");
        esperar();
        assertEquals(Collections.singletonList("Los Gaiteros"), musicos(pedir));
    }

    @Test
    public void lasFilasRecicladasMuestranSuPropioMusico() {
        musicosDePrueba();
        PedirActivity pedir = abrirPedir("0", null);
        elegirCategoria(pedir, "Tropical");
        RecyclerView lista = pedir.findViewById(R.id.rv_musicos);
        // One holder is bound to rows 0, 1 and 2 in turn to act like a recycled row. Each bind
        // must undo whatever the previous row set.
        RecyclerView.ViewHolder holder = lista.getAdapter().createViewHolder(lista, 0);

        fila(lista, 0, holder);   // Sabor Caribe: favourite, in person only, even row
        fila(lista, 1, holder);   // Bachata Mía: odd (mirrored) row, virtual only
        View vista = fila(lista, 2, holder);   // Los Gaiteros: even row again
        // After an odd row, the even layout is back: the plain name is visible, the mirrored name
        // invisible and the rotation 0.
        assertEquals(View.VISIBLE, vista.findViewById(R.id.tv_nombre_artista_uno_frame_musicos).getVisibility());
        assertEquals(View.INVISIBLE, vista.findViewById(R.id.tv_nombre_artista_uno_frame_musicos_par).getVisibility());
        assertEquals(0f, vista.findViewById(R.id.cl_numeros_impares).getRotationY(), 0f);

        // Rebinding the virtual-only, non-favourite row must hide the in-person icon and show the
        // empty heart, even after the favourite row used the same views.
        fila(lista, 1, holder);
        assertEquals(View.GONE, vista.findViewById(R.id.ivShowPresencial).getVisibility());
        assertEquals(R.drawable.ic_corazon_vacio,
                shadowOf(((ImageView) vista.findViewById(R.id.corazon_favoritos)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sinCategoriasOSinGenerosLaPantallaSigue() {
        // With all three seeded categories deleted, the grid is simply empty.
        for (String id : new String[]{"cat_jazz", "cat_serenatas", "cat_tropical"})
            resultado(FirebaseFirestore.getInstance().document("categorias/" + id).delete());
        assertEquals(Collections.emptyList(), categorias(abrirPedir("0", null)));

        // This category has only a name and no genres. Choosing it must still set the button label
        // and leave the genre chip list empty.
        escribir("categorias/cat_cumbia", "nombre", "Cumbia");
        PedirActivity pedir = abrirPedir("0", null);
        assertEquals(Collections.singletonList("Cumbia"), categorias(pedir));
        elegirCategoria(pedir, "Cumbia");
        assertEquals("Cumbia", ((Button) pedir.findViewById(R.id.btn_pedir)).getText().toString());
        assertEquals(0, ((RecyclerView) pedir.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
    }

    @Test
    public void escribirAntesDeQueLleguenLasCategoriasNoRompe() {
        // The network is off before opening, so typing happens while the categories are still
        // absent.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PedirActivity pedir = abrirPedir("0", null);
        ((EditText) pedir.findViewById(R.id.edtSearch)).setText("Sal");
        assertFalse(pedir.isFinishing());
    }

    @Test
    public void filtrarAntesDeQueLleguenLosMusicosNoRompe() {
        PedirActivity pedir = abrirPedir("0", null);
        // The network is turned off after the categories loaded. Choosing one then shows the
        // one-button dialog, and filtering with no musicians keeps the list empty.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        elegirCategoria(pedir, "Serenatas");
        assertNotNull(pedir.getSupportFragmentManager().findFragmentByTag("dialogoUnBoton"));

        tocar(pedir.findViewById(R.id.vVerFiltros));
        tocar(pedir.findViewById(R.id.btnFiltrarBusqueda));
        assertFalse(pedir.isFinishing());
        assertEquals(Collections.emptyList(), musicos(pedir));
    }
}
