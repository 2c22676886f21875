/*
 * Tests the screen that shows an artist's answered questions and comments, and lets the client ask
 * a new question. abrirPreguntas opens the screen for the artist art_los_andes, so both tests read
 * the same backend paths. The first test checks what each page lists. The second types a question,
 * sends it, confirms the one-button dialog, and then reads Firestore for the stored question and
 * for the notice written to the artist. The signed-in uid and the seeded backend data come from
 * the base class.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentariosActivity;
import com.evridex.musaapp.Presentacion.Pagos.ClienteBase;
import com.evridex.musaapp.R;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;

import java.util.Map;

public class PreguntasComentariosActivityTest extends ClienteBase {

    /**
     * Both tests open the screen through here, so the artist id in the extras must match the
     * artistas/art_los_andes paths that the second test queries.
     */
    private PreguntasComentariosActivity abrirPreguntas() {
        return abrir(PreguntasComentariosActivity.class, new Intent(app, PreguntasComentariosActivity.class)
                .putExtra("identificadorMusico", "art_los_andes")
                .putExtra("nombreMusico", "Trío Los Andes")
                .putExtra("respuesta", 0)
                .putExtra("comentariosActivity", "1")
                .putExtra("preguntasActivity", "0"));
    }

    @Test
    public void muestraLoRespondidoYLosComentarios() {
        PreguntasComentariosActivity a = abrirPreguntas();
        View paginas = a.findViewById(R.id.vp_preguntas_comentarios_musico);
        // The pager's first page lists answered questions before any tab is tapped.
        assertTrue(textos(paginas).contains("Sí, en municipios cercanos."));

        // The comments tab swaps the page content and hides the question field, which the last
        // assertion checks.
        tocar(a.findViewById(R.id.btn_comentarios_preguntas_musico));
        assertTrue(textos(paginas).contains("Hermosa serenata, muy puntuales."));
        assertEquals(View.GONE, a.findViewById(R.id.et_preguntas_musico).getVisibility());
    }

    @Test
    public void unaPreguntaLlegaAlArtistaConSuAviso() {
        PreguntasComentariosActivity a = abrirPreguntas();
        View preguntar = a.findViewById(R.id.btn_preguntar_preguntas_musico);
        // The send button stays disabled while the question field is empty, and typing text
        // enables it.
        assertFalse(preguntar.isEnabled());
        ((EditText) a.findViewById(R.id.et_preguntas_musico)).setText("¿Tocan en Chía?");
        assertTrue(preguntar.isEnabled());

        tocar(preguntar);
        // The question is written only after the dialog's large button is pressed, so the
        // Firestore reads must come after this tap.
        tocar(unBoton(a).getDialog().findViewById(R.id.btnGrandeDialogoUnBtn));

        // Question document ids are generated, so the loop matches on the text. If nothing
        // matches, pregunta stays null and the next line throws instead of failing an assertion.
        Map<String, Object> pregunta = null;
        for (DocumentSnapshot d : FirebaseFirestore.getInstance().collection("artistas/art_los_andes/preguntas").get().getResult())
            if ("¿Tocan en Chía?".equals(d.toObject(Map.class).get("pregunta"))) pregunta = d.toObject(Map.class);
        // Firestore returns whole numbers as Long, so the expected value must be 0L; an int 0
        // would not be equal.
        assertEquals(0L, pregunta.get("estado"));
        assertEquals(uid, pregunta.get("uidCliente"));

        // Only the first notification is read, so this check assumes the artist has just this one
        // notice.
        DocumentSnapshot aviso = FirebaseFirestore.getInstance().collection("artistas/art_los_andes/notificaciones").get().getResult().iterator().next();
        Map<String, Object> notificacion = aviso.toObject(Map.class);
        assertEquals("Pregunta Recibida", notificacion.get("titulo"));
        assertEquals("¿Tocan en Chía?", notificacion.get("mensaje"));
        assertEquals("Laura Gil", notificacion.get("nombre"));
        // After a send, the field is cleared and the button is disabled again, ready for the next
        // question.
        assertEquals("", ((EditText) a.findViewById(R.id.et_preguntas_musico)).getText().toString());
        assertFalse(preguntar.isEnabled());
    }
}
