/*
 * Drives the repertoire parts of the artist profile: three genre slot buttons filled from a
 * catalogue dialog, a song list ordered by title, and a list of video links. Each action is
 * checked against what ends up under the artist's document. Rows are reached by laying out each
 * RecyclerView by hand and clicking views in its view holders. Dialogs are found by tags such as
 * newStyle, newURL and VerVideo. The last test clears the network and adds, then deletes, the only
 * video.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile;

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
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ArtistaRepertorioTest extends ArtistaBase {

    /**
     * Lays the list out in a 1000 by 3000 box so view holders exist. Tests call it again after
     * data changes instead of reusing an earlier reference.
     */
    private static RecyclerView lista(ArtistProfileActivity a, int id) {
        RecyclerView lista = a.findViewById(id);
        lista.measure(0, 0);
        lista.layout(0, 0, 1000, 3000);
        return lista;
    }

    private static View en(RecyclerView lista, int posicion, int id) {
        return lista.findViewHolderForAdapterPosition(posicion).itemView.findViewById(id);
    }

    /** Picks a genre from the catalogue list of the open genre dialog and confirms. */
    private static void elegirGenero(ArtistProfileActivity a, String genero) {
        ListView catalogo = (ListView) enDialogo(a, "newStyle", R.id.lvListado);
        int i = 0;
        // Scans the catalogue until the genre matches; a genre that is not there runs past the
        // last item and fails the test.
        while (!catalogo.getAdapter().getItem(i).equals(genero))
            i++;
        // performItemClick needs a row view, so one is built from the adapter for that position;
        // btnContinuarCambio then confirms the choice.
        catalogo.performItemClick(catalogo.getAdapter().getView(i, null, catalogo), i, i);
        enDialogo(a, "newStyle", R.id.btnContinuarCambio).performClick();
        asentar();
    }

    private List<?> generos() {
        return (List<?>) leer("artistas/" + uid).get("generos");
    }

    @Test
    public void generosHastaTresDelCatalogoSinRepetir() {
        // Seeded with one genre, so the first slot is filled and the other two are empty.
        entrarComoArtista("nombres", "Ana", "solista", true, "generos", new ArrayList<>(Arrays.asList("Salsa")));
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_genresBtn);
        Button primero = a.findViewById(R.id.style1Btn);
        assertEquals("Salsa", primero.getText().toString());
        // A filled slot shows its text in color_negro_al_75.
        assertEquals(ContextCompat.getColor(a, R.color.color_negro_al_75), primero.getPaint().getColor());

        clic(a, R.id.style2Btn);
        elegirGenero(a, "Rock");
        assertEquals(Arrays.asList("Salsa", "Rock"), generos());

        clic(a, R.id.style3Btn);
        // Picking a genre already held shows a toast and leaves the stored list unchanged.
        elegirGenero(a, "Salsa");
        assertEquals("Ya agregaste ese estilo", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Salsa", "Rock"), generos());

        // the small button beside a filled slot replaces its genre
        assertEquals(View.VISIBLE, a.findViewById(R.id.segEstilo).getVisibility());
        clic(a, R.id.segEstilo);
        elegirGenero(a, "Jazz");
        // Rock became Jazz, so segEstilo replaces the genre in the second slot.
        assertEquals(Arrays.asList("Salsa", "Jazz"), generos());
    }

    @Test
    public void cancionesPorTituloAgregarEditarYBorrar() {
        entrarComoArtista("nombres", "Ana", "solista", true);
        escribir("artistas/" + uid + "/canciones/c1", "cancion", "Pasillo", "autor", "Anónimo");
        escribir("artistas/" + uid + "/canciones/c2", "cancion", "Bambuco", "autor", "Pedro");
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_genresBtn);
        // The songs are reached by pressing the genres button and then the instruments button, and
        // they show in recyclerInstrumentos.
        clic(a, R.id.artProfile_instrumentsBtn);
        RecyclerView canciones = lista(a, R.id.recyclerInstrumentos);
        // Two stored songs plus one add row give three, and rows sort by title: Bambuco at 0,
        // Pasillo at 1.
        assertEquals(3, canciones.getAdapter().getItemCount());
        assertEquals("Bambuco", texto(canciones.findViewHolderForAdapterPosition(0).itemView, R.id.tvCancion));
        assertEquals("Pasillo", texto(canciones.findViewHolderForAdapterPosition(1).itemView, R.id.tvCancion));

        en(canciones, 2, R.id.clCanciones).performClick();
        View continuar = enDialogo(a, "newStyle", R.id.btnContinuarCambio);
        escribirEn(dialogo(a, "newStyle").getDialog().getWindow().getDecorView(), R.id.editAgregarVideo, "Cumbia");
        // Continue stays disabled with only the title typed; the author must be filled too.
        assertFalse(continuar.isEnabled());
        escribirEn(dialogo(a, "newStyle").getDialog().getWindow().getDecorView(), R.id.etAutor, "Lucho");
        continuar.performClick();
        asentar();
        // A third song document now exists; Cumbia sorts between Bambuco and Pasillo, so it
        // appears at position 1 below.
        assertEquals(3, documentos("artistas/" + uid + "/canciones").size());

        canciones = lista(a, R.id.recyclerInstrumentos);
        assertEquals("Cumbia", texto(canciones.findViewHolderForAdapterPosition(1).itemView, R.id.tvCancion));
        // Row 0 is c2, Bambuco, and it opens the same dialog prefilled with its author.
        en(canciones, 0, R.id.clCanciones).performClick();
        assertEquals("Pedro", texto(dialogo(a, "newStyle").getDialog().getWindow().getDecorView(), R.id.etAutor));
        escribirEn(dialogo(a, "newStyle").getDialog().getWindow().getDecorView(), R.id.etAutor, "Pedro Morales");
        enDialogo(a, "newStyle", R.id.btnContinuarCambio).performClick();
        asentar();
        assertEquals("Pedro Morales", leer("artistas/" + uid + "/canciones/c2").get("autor"));

        // The delete button on row 0 removes c2.
        en(lista(a, R.id.recyclerInstrumentos), 0, R.id.btnEliminarInstrumento).performClick();
        asentar();
        assertNull(leer("artistas/" + uid + "/canciones/c2"));
    }

    @Test
    public void videosSeVenSeAgreganYSeBorran() {
        entrarComoArtista("nombres", "Ana", "solista", true,
                // links as shared with a start time after the video
                "videos", Arrays.asList("https://youtu.be/abc123?t=30", "https://www.youtube.com/watch?v=def456&t=30"));
        ArtistProfileActivity a = abrirPerfil(null);
        RecyclerView videos = lista(a, R.id.recyler_view_videos);
        // Two links plus the add row make three items.
        assertEquals(3, videos.getAdapter().getItemCount());

        // Row 1 holds the watch?v= link. Opening it in the app gives ACTION_VIEW with
        // vnd.youtube:def456, so the &t=30 suffix is dropped.
        en(videos, 1, R.id.videoVer).performClick();
        enDialogo(a, "VerVideo", R.id.youTube).performClick();
        asentar();
        Intent youtube = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals("vnd.youtube:def456", youtube.getDataString());
        // Row 0 holds the short youtu.be link; the ver button must also reduce it to the bare id
        // abc123, without ?t=30.
        en(videos, 0, R.id.videoVer).performClick();
        enDialogo(a, "VerVideo", R.id.ver).performClick();
        asentar();
        assertEquals("vnd.youtube:abc123", shadowOf(a).getNextStartedActivity().getDataString());

        // The add row sits after the two videos, at position 2.
        en(videos, 2, R.id.videoAniadir).performClick();
        View url = dialogo(a, "newURL").getDialog().getWindow().getDecorView();
        escribirEn(url, R.id.editAgregarVideo, "https://www.youtube.com/watch?v=ghi789");
        url.findViewById(R.id.btnContinuarCambio).performClick();
        asentar();
        // The watch?v= link leaves newURL open and stores nothing, as the final list shows; the
        // youtu.be link typed next is stored exactly as typed.
        assertNotNull(dialogo(a, "newURL"));
        escribirEn(url, R.id.editAgregarVideo, "https://youtu.be/ghi789");
        url.findViewById(R.id.btnContinuarCambio).performClick();
        asentar();
        assertEquals(Arrays.asList("https://youtu.be/abc123?t=30", "https://www.youtube.com/watch?v=def456&t=30",
                "https://youtu.be/ghi789"), leer("artistas/" + uid).get("videos"));

        videos = lista(a, R.id.recyler_view_videos);
        assertEquals(4, videos.getAdapter().getItemCount());
        // Deleting row 0 removes the first stored link and keeps the rest in order.
        en(videos, 0, R.id.videoEliminar).performClick();
        asentar();
        assertEquals(Arrays.asList("https://www.youtube.com/watch?v=def456&t=30", "https://youtu.be/ghi789"),
                leer("artistas/" + uid).get("videos"));
    }

    @Test
    public void sinRedAgregarYBorrarElUnicoVideoNoCierraElPerfil() {
        entrarComoArtista("nombres", "Ana", "solista", true);
        ArtistProfileActivity a = abrirPerfil(null);
        // The network goes only after the profile has opened, and the test expects the videos
        // field to be gone once the single video is added and removed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        en(lista(a, R.id.recyler_view_videos), 0, R.id.videoAniadir).performClick();
        View url = dialogo(a, "newURL").getDialog().getWindow().getDecorView();
        escribirEn(url, R.id.editAgregarVideo, "https://youtu.be/abc123");
        url.findViewById(R.id.btnContinuarCambio).performClick();
        asentar();
        en(lista(a, R.id.recyler_view_videos), 0, R.id.videoEliminar).performClick();
        asentar();
        assertNull(leer("artistas/" + uid).get("videos"));
    }
}
