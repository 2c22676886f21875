/*
 * Tests the show chat between a client and an artist. show() stores transaction t1 and two
 * messages in its chat subcollection. abrirChat opens the chat as the client with the extras the
 * status screen sends, and filas reads the rows back in on-screen order. Sending writes the
 * message and notifies the other side only when that side's enLinea does not name the same
 * transaction. The last test binds a single RecyclerChatAdapter holder to alternating messages to
 * check that a reused row resets both bubbles.
 */
package com.evridex.musaapp.Presentacion.Chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Chat;
import com.evridex.musaapp.Presentacion.Chat.Implementacion.RecyclerChatAdapter;
import com.evridex.musaapp.Presentacion.Login.PantallaBase;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 11: the chat of a show between client and artist. */
public class ChatActivityTest extends PantallaBase {

    /**
     * Set by show(); abrirChat and the notification paths read them.
     */
    private String cliente, artista;

    /**
     * One fixed calendar day with only hour and minute varying, so formatted times are
     * predictable; seconds are zeroed.
     */
    private static Timestamp hora(int h, int m) {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.JUNE, 1, h, m, 0);
        return new Timestamp(c.getTime());
    }

    /**
     * usuario is the sender's role, "cliente" or "artista", not a uid.
     */
    private static Map<String, Object> mensaje(String usuario, String texto, Timestamp fecha) {
        Map<String, Object> m = new HashMap<>();
        m.put("usuario", usuario);
        m.put("mensaje", texto);
        m.put("fechaNotificacion", fecha);
        return m;
    }

    /** A client and an artist with a show in course, whose chat holds two messages. */
    private void show() {
        artista = usuario("luz@musa.test", 1L);
        Map<String, Object> perfil = new HashMap<>();
        perfil.put("nombreArtistico", "Luz del Mar");
        perfil.put("urlFotoPerfil", "https://fotos.example/luz");
        guardar("artistas/" + artista, perfil);
        // Signs the artist out so the client created next is the current user, and the chat is
        // opened as the client.
        FirebaseAuth.getInstance().signOut();
        cliente = usuario("ana@musa.test", 0L);
        Map<String, Object> t = new HashMap<>();
        t.put("idCliente", cliente);
        t.put("idMusico", artista);
        guardar("transaccionesPedidos/t1", t);
        // Written in reverse time order, so the screen cannot rely on insertion order to list
        // them.
        guardar("transaccionesPedidos/t1/chat/m2", mensaje("artista", "Ya voy en camino", hora(15, 5)));
        guardar("transaccionesPedidos/t1/chat/m1", mensaje("cliente", "Hola, ¿a qué hora llegas?", hora(12, 30)));
    }

    private ChatActivity abrirChat() {
        // origen, uidDocumento and both parties' ids mirror what the show status screen passes.
        Intent intent = new Intent(app, ChatActivity.class)
                .putExtra("origen", "EstadoShowActivity").putExtra("uidDocumento", "t1")
                .putExtra("identificadorMusico", artista).putExtra("nombreUsuario", "Luz del Mar")
                .putExtra("musico", artista).putExtra("cliente", cliente);
        return abrir(ChatActivity.class, intent);
    }

    /** The rows as the screen shows them, top to bottom: "own/received text time". */
    private static List<String> filas(RecyclerView lista) {
        // Children are gathered and sorted by their y position, because a RecyclerView's child
        // index need not match its visual order.
        List<View> hijos = new ArrayList<>();
        for (int i = 0; i < lista.getChildCount(); i++) {
            hijos.add(lista.getChildAt(i));
        }
        hijos.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        List<String> filas = new ArrayList<>();
        for (View fila : hijos) {
            // A row is one's own when the sent bubble is visible. Own rows keep their time in
            // tvHoraBlanco, received rows in tvHoraNegro.
            boolean propio = fila.findViewById(R.id.tvMensajeEnviar).getVisibility() == View.VISIBLE;
            TextView texto = fila.findViewById(propio ? R.id.tvMensajeEnviar : R.id.tvMensajeRecivir);
            TextView hora = fila.findViewById(propio ? R.id.tvHoraBlanco : R.id.tvHoraNegro);
            // For example, "propio Hola, ¿a qué hora llegas? 12:30pm".
            filas.add((propio ? "propio " : "recibido ") + texto.getText() + " " + hora.getText());
        }
        return filas;
    }

    private List<Map<String, Object>> coleccion(String ruta) {
        List<Map<String, Object>> docs = new ArrayList<>();
        // resultado gives the finished query's documents, each read as a plain map.
        for (QueryDocumentSnapshot d : resultado(FirebaseFirestore.getInstance().collection(ruta).get())) {
            docs.add((Map<String, Object>) d.toObject(Map.class));
        }
        return docs;
    }

    @Test
    public void elClienteVeLosMensajesEnOrdenYLeEscribeAlArtistaQueNoEstaEnElChat() {
        show();
        ChatActivity chat = abrirChat();
        // Opening the chat sets the client's enLinea to the transaction id; the next test uses the
        // same field to mark the artist as present.
        assertEquals("t1", leer("usuarios/" + cliente).get("enLinea"));
        // 12:30 shows as "12:30pm" and 15:05 as "3:05pm": a 12-hour clock with no leading zero and
        // a lowercase suffix.
        assertEquals(Arrays.asList("propio Hola, ¿a qué hora llegas? 12:30pm", "recibido Ya voy en camino 3:05pm"),
                filas(chat.findViewById(R.id.recyclerMensajes)));

        View enviar = chat.findViewById(R.id.ivChatMusicoDos);
        assertFalse(enviar.isEnabled());
        ((EditText) chat.findViewById(R.id.etChatMusicoUno)).setText("Te espero en la puerta");
        assertTrue(enviar.isEnabled());
        enviar.performClick();
        esperar();

        // The sent message is appended as the third row, an own one.
        assertEquals(3, filas(chat.findViewById(R.id.recyclerMensajes)).size());
        assertTrue(filas(chat.findViewById(R.id.recyclerMensajes)).get(2).startsWith("propio Te espero en la puerta"));
        List<Map<String, Object>> avisos = coleccion("artistas/" + artista + "/notificaciones");
        // The artist is absent, so exactly one notification is written under the artist profile,
        // with the text and the sender's name.
        assertEquals(1, avisos.size());
        assertEquals("Te espero en la puerta", avisos.get(0).get("mensaje"));
        assertEquals("Ana Ruiz", avisos.get(0).get("nombre"));
    }

    @Test
    public void siElOtroLadoEstaEnElMismoChatNoSeLeNotifica() {
        show();
        // Setting the artist's enLinea to t1 stands for the artist having this chat open.
        Map<String, Object> presente = new HashMap<>(leer("usuarios/" + artista));
        presente.put("enLinea", "t1");
        guardar("usuarios/" + artista, presente);
        ChatActivity chat = abrirChat();
        ((EditText) chat.findViewById(R.id.etChatMusicoUno)).setText("Ya casi");
        chat.findViewById(R.id.ivChatMusicoDos).performClick();
        esperar();
        // The message is still stored as the third document, but no notification is written.
        assertEquals(3, coleccion("transaccionesPedidos/t1/chat").size());
        assertEquals(0, coleccion("artistas/" + artista + "/notificaciones").size());
        // The first chat icon acts as back and finishes the screen.
        chat.findViewById(R.id.ivChatMusicoUno).performClick();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void unaFilaRecicladaMuestraLaBurbujaQueLeToca() {
        Chat propio = new Chat();
        propio.usuario = "cliente";
        propio.mensaje = "Hola";
        propio.fechaNotificacion = hora(9, 7);
        Chat recibido = new Chat();
        recibido.usuario = "artista";
        recibido.mensaje = "Ya voy";
        recibido.fechaNotificacion = hora(21, 40);
        RecyclerChatAdapter adaptador = new RecyclerChatAdapter(new ArrayList<>(Arrays.asList(propio, recibido)), 1, 720);
        // One holder is created and bound again and again, the way a recycled row would be.
        RecyclerChatAdapter.ViewHolderDatos fila = adaptador.onCreateViewHolder(new FrameLayout(app), 0);
        adaptador.onBindViewHolder(fila, 0);
        // Binding the received message after the own one must show the received bubble; 21:40
        // formats as "9:40pm".
        adaptador.onBindViewHolder(fila, 1);
        assertEquals(View.VISIBLE, fila.itemView.findViewById(R.id.tvMensajeRecivir).getVisibility());
        assertEquals("9:40pm", ((TextView) fila.itemView.findViewById(R.id.tvHoraNegro)).getText().toString());
        // Rebinding the own message must hide the received bubble again, so every bind sets both
        // visibilities. Minutes keep their zero, as in "9:07am".
        adaptador.onBindViewHolder(fila, 0);
        assertEquals(View.VISIBLE, fila.itemView.findViewById(R.id.tvMensajeEnviar).getVisibility());
        assertEquals(View.GONE, fila.itemView.findViewById(R.id.tvMensajeRecivir).getVisibility());
        assertEquals("9:07am", ((TextView) fila.itemView.findViewById(R.id.tvHoraBlanco)).getText().toString());
    }
}
