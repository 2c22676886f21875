/*
 * Drives MyFirebaseMessagingService with data messages and checks the notification it posts:
 * channel, title, text and message style. It also checks the flags set in the "alertaNotificacion"
 * preferences and where tapping leads. Tapping is tested by taking the intent saved in
 * contentIntent, launching the dash activity with it and checking which activity it starts next.
 * entrar must run first, because it signs the user in, writes the user document or documents, and
 * saves the rol in the default preferences. One test checks that a new token is written to the
 * user document.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.ArtistaPreguntasActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.EstadoShowActivity;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingServiceTest extends BackendBase {

    private String uid;

    /**
     * Writes the rol both to the user document and to the default preferences. For any collection
     * other than usuarios, the same data is also written to usuarios/{uid}.
     */
    private void entrar(String coleccion, int rol) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("camila@correo.example", "clave123");
        // Lets account creation finish before the uid is read.
        esperar();
        uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> usuario = new HashMap<>();
        usuario.put("nombre", "Camila Ruiz");
        usuario.put("ciudad", "Bogotá");
        usuario.put("rol", rol);
        FirebaseFirestore.getInstance().document(coleccion + "/" + uid).set(usuario);
        if (!coleccion.equals("usuarios")) FirebaseFirestore.getInstance().document("usuarios/" + uid).set(usuario);
        // commit writes the value synchronously, so it is already stored when the service reads
        // the rol.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", rol).commit();
    }

    /** El servidor de FCM entrega un mensaje de datos (pares nombre, valor). */
    private Notification recibir(String... datos) {
        Map<String, String> mapa = new HashMap<>();
        // Reads the arguments two at a time as name and value. An odd count would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < datos.length; i += 2) mapa.put(datos[i], datos[i + 1]);
        // Each message gets a fresh service, built through Robolectric so that onCreate has run.
        MyFirebaseMessagingService servicio = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        servicio.onMessageReceived(new RemoteMessage.Builder("musa@fcm.example").setData(mapa).build());
        NotificationManager gestor = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every test reads notification id 4, so each kind of message is expected to post under
        // that id. This is also why a second chat message replaces the first.
        return shadowOf(gestor).getNotification(4);
    }

    private static boolean punto(Context app, String clave) {
        // Reads a flag from the "alertaNotificacion" preferences. A flag that was never set reads
        // as false.
        return app.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE).getBoolean(clave, false);
    }

    /** Tocar la notificación: se abre lo que su PendingIntent lleva. */
    private static Intent tocar(Notification n) {
        PendingIntent alTocar = n.contentIntent;
        // Returns the intent the PendingIntent wraps, without sending it.
        return shadowOf(alTocar).getSavedIntent();
    }

    @Test
    public void unAvisoDeFinDelShowLlevaAlEstadoDelShow() {
        entrar("usuarios", 0);
        Notification n = recibir("tipoNotif", "1", "tipo", "3", "subTipo", "4", "nombreEvento", "",
                "titulo", "¡Esperamos hayas Disfrutado!", "descripcion", "El artista terminó su presentación");
        assertEquals("4", n.getChannelId());
        assertEquals("¡Esperamos hayas Disfrutado!", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("El artista terminó su presentación", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(punto(app, "notificacionesCliente"));
        assertTrue(punto(app, "estadoShowCliente"));

        Intent alTocar = tocar(n);
        assertEquals(DashActivity.class.getName(), alTocar.getComponent().getClassName());
        // Launches DashActivity with the tapped intent. After esperar, the dash has to forward to
        // EstadoShowActivity.
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, alTocar).setup().get();
        esperar();
        assertEquals(EstadoShowActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unAvisoDeLaVanReservadaNoPideNombreEvento() {
        entrar("usuarios", 0);
        // This message carries no nombreEvento key at all.
        Notification n = recibir("tipoNotif", "1", "tipo", "2", "titulo", "Van Musical", "descripcion", "Tu reserva está lista");
        Intent alTocar = tocar(n);
        assertEquals("NOTIFICACIONES", alTocar.getStringExtra("origen"));
        // The intent carries tipoServicio "1" even though the message's tipo is "2".
        assertEquals("1", alTocar.getStringExtra("tipoServicio"));
        assertTrue(punto(app, "vanCliente"));
    }

    @Test
    public void losMensajesDeChatSeJuntanYLlevanAlChat() {
        entrar("usuarios", 0);
        // Both chat messages share the same idServicio, t_1. The second notification has to show
        // both messages, so the service keeps the earlier one.
        recibir("tipoNotif", "2", "tipo", "2", "nombreEvento", "EstadoShowMusicoActivity", "nombre", "Trío Los Andes",
                "mensaje", "Vamos en camino", "idMusico", "art_los_andes", "idServicio", "t_1", "idCliente", "c_1", "titulo", "Chat");
        Notification n = recibir("tipoNotif", "2", "tipo", "2", "nombreEvento", "EstadoShowMusicoActivity", "nombre", "Trío Los Andes",
                "mensaje", "Llegamos en 5 minutos", "idMusico", "art_los_andes", "idServicio", "t_1", "idCliente", "c_1", "titulo", "Chat");
        // Rebuilds the MessagingStyle from the notification's extras so its messages can be
        // counted.
        NotificationCompat.MessagingStyle estilo = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n);
        assertEquals(2, estilo.getMessages().size());
        assertTrue(punto(app, "chatPedidoCliente"));

        Intent alTocar = tocar(n);
        // origen is "EstadoShowActivity" even though the message's nombreEvento was
        // "EstadoShowMusicoActivity".
        assertEquals("EstadoShowActivity", alTocar.getStringExtra("origen"));
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, alTocar).setup().get();
        esperar();
        Intent chat = shadowOf(dash).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries idServicio as uidDocumento and idMusico as identificadorMusico.
        assertEquals("t_1", chat.getStringExtra("uidDocumento"));
        assertEquals("art_los_andes", chat.getStringExtra("identificadorMusico"));
    }

    @Test
    public void unaPreguntaParaElArtistaLlevaASusPreguntas() {
        // Signs in as an artist with rol 1, with the profile in artistas and a copy in usuarios.
        entrar("artistas", 1);
        Notification n = recibir("tipoNotif", "3", "tipo", "7", "subTipo", "1", "titulo", "Mensaje Recibido",
                "descripcion", "El cliente te ha realizado una pregunta");
        assertTrue(punto(app, "preguntasArtista"));
        Intent alTocar = tocar(n);
        assertEquals(ArtistDashActivity.class.getName(), alTocar.getComponent().getClassName());
        // ArtistDashActivity, launched with the tapped intent, has to forward to
        // ArtistaPreguntasActivity.
        ArtistDashActivity dash = Robolectric.buildActivity(ArtistDashActivity.class, alTocar).setup().get();
        esperar();
        assertEquals(ArtistaPreguntasActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unTokenNuevoSeGuardaEnElUsuario() {
        entrar("usuarios", 0);
        // onNewToken writes the token into usuarios/{uid}. esperar lets that write complete before
        // the document is read.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("tok-123");
        esperar();
        DocumentSnapshot usuario = FirebaseFirestore.getInstance().document("usuarios/" + uid).get().getResult();
        // The document is read as a plain Map because only its token field is checked.
        assertEquals("tok-123", ((Map<?, ?>) usuario.toObject(Map.class)).get("token"));
    }
}
