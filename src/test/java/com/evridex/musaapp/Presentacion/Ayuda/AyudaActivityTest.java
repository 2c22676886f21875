/*
 * Robolectric tests for the help screen's support contact and its terms link, built on
 * PantallaBase helpers that create a signed-in user, open activities, wait for asynchronous work
 * and read stored documents. The contact button changes role with state. Before any request it
 * opens a form whose send button enables only once a message is typed. After a successful send the
 * user document holds a chatSoporte id, and the same button opens ChatActivity on that support
 * document. The failure test swaps in a throwing server function to check the error dialog, the
 * loader and the kept form.
 */
package com.evridex.musaapp.Presentacion.Ayuda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.Ayuda.TerminosCondiciones.TerminosActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Login.PantallaBase;
import com.evridex.musaapp.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Test;

import java.util.Map;

/** Jobs 9 and 10: help, terms from help, contact support and the support chat it opens. */
public class AyudaActivityTest extends PantallaBase {

    /**
     * Assigned by each test before escribir or contacto run, since both look up their views in it.
     */
    private AyudaActivity ayuda;

    private Button contacto() {
        return ayuda.findViewById(R.id.btn_contactenos_ayuda_menu_lateral);
    }

    /**
     * Opens the form, fills subject and message, and sends. It asserts the send button is still
     * disabled with only the subject set, so it expects a freshly opened screen with no request
     * yet.
     */
    private void escribir(String mensaje) {
        contacto().performClick();
        esperar();
        ((EditText) ayuda.findViewById(R.id.et_nombre_ayuda_contactenos)).setText("Factura");
        EditText texto = ayuda.findViewById(R.id.et_mensaje_ayuda_contactenos);
        Button enviar = ayuda.findViewById(R.id.btn_enviar_ayuda_contactenos);
        assertFalse(enviar.isEnabled());
        texto.setText(mensaje);
        assertTrue(enviar.isEnabled());
        enviar.performClick();
        // Lets the send's asynchronous work finish so the dialog and the stored documents can be
        // checked.
        esperar();
    }

    @Test
    public void sinSolicitudElFormularioAbreElChatDeSoporteQueLuegoSeRevisa() {
        // Across these tests the second argument is 0L for a client and 1L for an artist.
        String uid = usuario("ana@musa.test", 0L);
        ayuda = abrir(AyudaActivity.class, new Intent(app, AyudaActivity.class));
        assertEquals("Contáctanos", contacto().getText().toString());
        escribir("No me llegó la factura del show");
        // The expected dialog is written as its title and message joined by " | ", the form every
        // dialogo assertion in these tests uses.
        assertEquals(texto(R.string.boton_listo) + " | " + texto(R.string.mensajeSoporte), dialogo(ayuda));

        // The send stores the new support document's id on the user under chatSoporte; that id
        // ties the help screen to the chat.
        String chat = (String) leer("usuarios/" + uid).get("chatSoporte");
        Map<String, Object> soporte = leer("soporte/" + chat);
        assertEquals("Factura", soporte.get("asunto"));
        pulsar(ayuda, true);
        // The relabelled button is checked only after the success dialog is dismissed.
        assertEquals("Revisar Solicitud", contacto().getText().toString());
        contacto().performClick();
        Intent abierto = siguiente(ayuda);
        assertEquals(ChatActivity.class.getName(), pantalla(abierto));
        // The chat is keyed to the stored support document and marked with origen "soporte".
        assertEquals(chat, abierto.getStringExtra("uidDocumento"));
        assertEquals("soporte", abierto.getStringExtra("origen"));

        // The support chat shows the message sent as the user's own.
        ChatActivity soporteChat = abrir(ChatActivity.class, abierto);
        // Child 0 is the conversation's only message so far, the text sent from the form.
        View fila = ((RecyclerView) soporteChat.findViewById(R.id.recyclerMensajes)).getChildAt(0);
        assertEquals(View.VISIBLE, fila.findViewById(R.id.tvMensajeEnviar).getVisibility());
        assertEquals("No me llegó la factura del show", ((TextView) fila.findViewById(R.id.tvMensajeEnviar)).getText().toString());
    }

    @Test
    public void siElServidorNoCreaElChatSeAvisaYElFormularioSigue() {
        // The crearChatSoporte handler throws, so the server call fails as an internal error
        // would.
        FirebaseFunctions.registrar("crearChatSoporte", datos -> {
            throw new FirebaseException("INTERNAL");
        });
        usuario("ana@musa.test", 0L);
        ayuda = abrir(AyudaActivity.class, new Intent(app, AyudaActivity.class));
        escribir("No me llegó la factura del show");
        assertEquals(texto(R.string.err_chat_titulo) + " | " + texto(R.string.descripcionErrorSoporte), dialogo(ayuda));
        // The failed call must not leave the loader showing.
        assertFalse(cargando(ayuda));
        pulsar(ayuda, true);
        // The typed message survives the error, so it can be sent again without retyping.
        assertEquals("No me llegó la factura del show",
                ((EditText) ayuda.findViewById(R.id.et_mensaje_ayuda_contactenos)).getText().toString());
    }

    @Test
    public void losTerminosSeAbrenDesdeAyudaYLaFlechaCierra() {
        usuario("ana@musa.test", 0L);
        ayuda = abrir(AyudaActivity.class, new Intent(app, AyudaActivity.class));
        ayuda.findViewById(R.id.btn_terminos_condiciones_ayuda_menu_lateral).performClick();
        assertEquals(TerminosActivity.class.getName(), pantalla(siguiente(ayuda)));
        // The top bar's back arrow finishes the help screen itself.
        ayuda.findViewById(R.id.iv_flecha_barra_superior_atras).performClick();
        assertTrue(ayuda.isFinishing());
    }
}
