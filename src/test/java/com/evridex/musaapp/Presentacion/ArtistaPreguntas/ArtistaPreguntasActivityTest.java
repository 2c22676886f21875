/*
 * Tests the artist's questions screen. Page 0 lists unanswered questions from preguntas, and page
 * 1 lists published ones from preguntasTop. abrir seeds two questions at estado 0, one at estado 1
 * and a given number of published ones, then builds the activity. The helpers find a row by its
 * question text, open its answer form and confirm the one-button dialog. Replying or publishing
 * must set estado to 1, store the answer and write one notification under the asking client's
 * notificacionesMensajes. Publishing is refused when five questions are already published.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistaBase;
import com.evridex.musaapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

public class ArtistaPreguntasActivityTest extends ArtistaBase {

    private ArtistaPreguntasActivity abrir(int publicadas) {
        entrarComoArtista("nombreArtistico", "Ana Voz", "urlFotoPerfil", "https://fotos.example/ana.jpg");
        // Of the three seeded questions only the two at estado 0 are expected on page 0.
        escribir("artistas/" + uid + "/preguntas/p1", "pregunta", "¿Tocan en Chía?", "uidCliente", "cli_1", "estado", 0L);
        escribir("artistas/" + uid + "/preguntas/p2", "pregunta", "¿Cuánto dura?", "uidCliente", "cli_2", "estado", 0L);
        escribir("artistas/" + uid + "/preguntas/p3", "pregunta", "¿Ya respondida?", "uidCliente", "cli_3", "estado", 1L);
        for (int i = 1; i <= publicadas; i++)
            escribir("artistas/" + uid + "/preguntasTop/t" + i, "pregunta", "¿Pregunta " + i + "?", "respuesta", "Sí " + i);
        // The activity is built with Robolectric and settled with asentar before any page is read.
        ArtistaPreguntasActivity a = Robolectric.buildActivity(ArtistaPreguntasActivity.class).setup().get();
        asentar();
        return a;
    }

    /**
     * Takes the page's fragment from the pager adapter and lays out its list so rows can be read.
     */
    private static RecyclerView pagina(ArtistaPreguntasActivity a, int i) {
        ViewPager paginas = a.findViewById(R.id.vpSolicitudesArtista);
        RecyclerView lista = ((FragmentPagerAdapter) paginas.getAdapter()).getItem(i).getView().findViewById(R.id.recyler_view);
        lista.measure(0, 0);
        lista.layout(0, 0, 1000, 3000);
        return lista;
    }

    /**
     * Gives the row whose question text matches, or null if there is none; callers click on the
     * result directly, so a missing question fails there.
     */
    private static View fila(RecyclerView lista, String pregunta) {
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            View fila = lista.findViewHolderForAdapterPosition(i).itemView;
            if (texto(fila, R.id.tvPreguntaArtista).equals(pregunta))
                return fila;
        }
        return null;
    }

    /** Opens the answer form of an unanswered question and types the answer. */
    private static void responder(ArtistaPreguntasActivity a, String pregunta, String respuesta) {
        fila(pagina(a, 0), pregunta).findViewById(R.id.btnResponderPregunta).performClick();
        asentar();
        assertEquals(View.VISIBLE, a.findViewById(R.id.svContenedorRespuesta).getVisibility());
        assertEquals(pregunta, texto(a.getWindow().getDecorView(), R.id.tvPreguntaResponder));
        // The reply button stays disabled until an answer is typed.
        assertFalse(a.findViewById(R.id.btnResponderAlCliente).isEnabled());
        escribirEn(a.getWindow().getDecorView(), R.id.etResponderPregunta, respuesta);
    }

    private static void confirmar(ArtistaPreguntasActivity a) {
        enDialogo(a, "dialogoUnBoton", R.id.btnGrandeDialogoUnBtn).performClick();
        asentar();
    }

    /**
     * Expects exactly one notification for the client and returns it; a second notification for
     * the same client fails the check.
     */
    private static Map<String, Object> aviso(String cliente) {
        List<String> ids = documentos("usuarios/" + cliente + "/notificacionesMensajes");
        assertEquals(1, ids.size());
        return leer("usuarios/" + cliente + "/notificacionesMensajes/" + ids.get(0));
    }

    @Test
    public void responderYPublicarAvisanAlCliente() {
        ArtistaPreguntasActivity a = abrir(1);
        assertEquals("Preguntas", texto(a.getWindow().getDecorView(), R.id.tvTituloFragment));
        // Page 0 starts with the two unanswered questions.
        assertEquals(2, pagina(a, 0).getAdapter().getItemCount());

        responder(a, "¿Tocan en Chía?", "Sí, con gusto");
        clic(a, R.id.btnResponderAlCliente);
        confirmar(a);
        Map<String, Object> p1 = leer("artistas/" + uid + "/preguntas/p1");
        assertEquals("Sí, con gusto", p1.get("respuesta"));
        assertEquals(1L, ((Number) p1.get("estado")).longValue());
        Map<String, Object> aviso = aviso("cli_1");
        assertEquals("Sí, con gusto", aviso.get("mensaje"));
        assertEquals(uid, aviso.get("idMusico"));
        assertEquals("Ana Voz", aviso.get("nombre"));
        // After the reply the form closes, the pager shows again, and one unanswered question is
        // left.
        assertEquals(View.VISIBLE, a.findViewById(R.id.vpSolicitudesArtista).getVisibility());
        assertEquals(1, pagina(a, 0).getAdapter().getItemCount());

        responder(a, "¿Cuánto dura?", "Una hora");
        clic(a, R.id.btnResponderPublicar);
        confirmar(a);
        assertEquals(1L, ((Number) leer("artistas/" + uid + "/preguntas/p2").get("estado")).longValue());
        assertEquals("Una hora", aviso("cli_2").get("mensaje"));
        // Publishing adds to page 1: the one seeded plus the new one make two.
        assertEquals(2, pagina(a, 1).getAdapter().getItemCount());
        assertEquals("Una hora", texto(fila(pagina(a, 1), "¿Cuánto dura?"), R.id.tvRespuestaArtista));
    }

    @Test
    public void conCincoPublicadasNoSePublicaOtra() {
        // With five already published, publishing shows avisoNoPublicar. After that dialog nothing
        // is added and p1 stays at estado 0.
        ArtistaPreguntasActivity a = abrir(5);
        responder(a, "¿Tocan en Chía?", "Sí");
        clic(a, R.id.btnResponderPublicar);
        assertEquals(a.getString(R.string.avisoNoPublicar),
                texto(dialogo(a, "dialogoUnBoton").getDialog().getWindow().getDecorView(), R.id.tvDescripcionDialogoUnBtn));
        confirmar(a);
        assertEquals(5, documentos("artistas/" + uid + "/preguntasTop").size());
        assertEquals(0L, ((Number) leer("artistas/" + uid + "/preguntas/p1").get("estado")).longValue());
    }

    @Test
    public void borrarSinResponderYEditarOBorrarPublicadas() {
        ArtistaPreguntasActivity a = abrir(2);
        fila(pagina(a, 0), "¿Cuánto dura?").findViewById(R.id.btnEliminarPregunta).performClick();
        confirmar(a);
        assertNull(leer("artistas/" + uid + "/preguntas/p2"));

        View publicada = fila(pagina(a, 1), "¿Pregunta 1?");
        // Edit and delete on a published row stay hidden until btnBajarOpciones opens its options.
        assertFalse(publicada.findViewById(R.id.btnEditarPreguntaTop).getVisibility() == View.VISIBLE);
        publicada.findViewById(R.id.btnBajarOpciones).performClick();
        publicada.findViewById(R.id.btnEditarPreguntaTop).performClick();
        asentar();
        // In edit mode btnResponderPublicar saves, and it stays disabled while the answer still
        // equals the stored one.
        View guardar = a.findViewById(R.id.btnResponderPublicar);
        assertEquals("Sí 1", texto(a.getWindow().getDecorView(), R.id.etResponderPregunta));
        assertFalse(guardar.isEnabled());
        escribirEn(a.getWindow().getDecorView(), R.id.etResponderPregunta, "Sí, siempre");
        assertTrue(guardar.isEnabled());
        clic(a, R.id.btnResponderPublicar);
        assertEquals("Sí, siempre", leer("artistas/" + uid + "/preguntasTop/t1").get("respuesta"));

        publicada = fila(pagina(a, 1), "¿Pregunta 2?");
        publicada.findViewById(R.id.btnBajarOpciones).performClick();
        // Deleting a published question goes through the same one-button confirmation as deleting
        // an open one.
        publicada.findViewById(R.id.btnEliminarPreguntaTop).performClick();
        confirmar(a);
        assertNull(leer("artistas/" + uid + "/preguntasTop/t2"));
    }
}
