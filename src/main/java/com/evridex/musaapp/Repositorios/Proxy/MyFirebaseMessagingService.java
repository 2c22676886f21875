/*
 * Turns incoming push messages into a single system notification whose tap opens one of the app's
 * screens, and keeps the device's messaging token linked to the signed-in user. onMessageReceived
 * hands each message to sendNotification, which reads the tipoNotif, tipo and subTipo keys from
 * the data map and uses them to pick the target activity, mark unread sections through
 * PreferencesManager and fill intent extras. It then registers channel "4", picks a conversation
 * or a big-text layout, and posts under the fixed id 4, so a new notification replaces the one
 * still showing. onNewToken sends fresh tokens through FirebaseCloudFunctions, and crearToken lets
 * a caller fetch the current token through an IProductionListener.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.Splash.SplashActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The framework calls onMessageReceived and onNewToken; crearToken is a plain public method that
 * any holder of an instance can call.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        sendNotification(remoteMessage); //Cuando se recibe la notificación
    }

    /**
     * Fetches the current token asynchronously and passes it to listener.exito under etiqueta. On
     * failure it only logs, so the listener gets neither exito nor falla and the caller receives
     * no reply at all.
     */
    public void crearToken(IProductionListener listener, String etiqueta)
    {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task ->
                {
                    if (!task.isSuccessful())
                    {//Sino puede obtener el token
                        Log.w("Dash", "getInstanceId failed", task.getException());
                        return;
                    }
                    //Obtiene el token
                    listener.exito(etiqueta,task.getResult().getToken());
                });
    }

    @Override
    public void onNewToken(String token)
    {
        sendRegistrationToServer(token); //Cuando se crea un nuevo token
    }

    private void sendRegistrationToServer(String token)
    {//Actualiza el token en Firebase de acuerdo al uid del usuario
        // A null uid means no user is signed in, so the token is dropped here and nothing is sent.
        String uid = FirebaseAuth.getInstance().getUid();
        if (uid != null) {
            FirebaseCloudFunctions objFirebase = new FirebaseCloudFunctions(getApplicationContext());
            // The map carries just the two keys, token and uid, that actualizarCodigo receives.
            Map<String, Object> data = new HashMap<>();
            data.put("token",token);
            data.put("uid",uid);
            objFirebase.actualizarCodigo(data);
        }
    }

    /**
     * Builds and posts one notification for the message. Control flows through a switch on
     * tipoNotif, then tipo, and sometimes subTipo or nombreEvento, and every path ends at the same
     * channel, PendingIntent and notify steps.
     */
    private void sendNotification(RemoteMessage remoteMessage)
    {
        // descripcion and title come straight from the data map and may be null. The artist branch
        // for tipo "5" with subTipo "2" overwrites both, and the default branch clears both.
        String descripcion = remoteMessage.getData().get("descripcion");
        String tipo,subTipo;
        String tipoNotif,nombreActividad = "";
        Intent intent = null;
        String title = remoteMessage.getData().get("titulo");
        String evento = "";

        // A missing key falls back to "", because a switch on a null String throws. With "", the
        // switches below simply match no case.
        if(remoteMessage.getData() != null && remoteMessage.getData().get("tipoNotif") != null)
        {
            tipoNotif = remoteMessage.getData().get("tipoNotif");
        }
        else
        {
            tipoNotif = "";
        }

        if(remoteMessage.getData() != null && remoteMessage.getData().get("tipo") != null)
        {
            tipo = remoteMessage.getData().get("tipo");
        }
        else
        {
            tipo = "";
        }

        if(remoteMessage.getData() != null && remoteMessage.getData().get("subTipo") != null)
        {
            subTipo = remoteMessage.getData().get("subTipo");
        }
        else
        {
            subTipo = "";
        }


        System.out.println("///////////////////////////");
        System.out.println(tipoNotif);
        System.out.println(tipo);

        // tipoNotif chooses the audience. "1" and "2" open DashActivity and mark
        // notificacionesCliente, "3" opens ArtistDashActivity and marks notificacionesArtista, and
        // any other value, including a missing key, opens SplashActivity with an empty title and
        // text.
        switch (tipoNotif)
        {
            case "1" :
                intent = new Intent(this, DashActivity.class);
                PreferencesManager.guardarNuevaNotificacion(this, "notificacionesCliente");
                // Each tipo marks one more section key as holding a new notification, and only
                // tipo "2" adds extras. An unknown tipo leaves only notificacionesCliente marked.
                switch (tipo)
                {
                    case "1" :
                        PreferencesManager.guardarNuevaNotificacion(this, "vanCliente");
                        break;
                    case "2":
                        intent.putExtra("origen","NOTIFICACIONES");
                        intent.putExtra("tipoServicio","1");
                        PreferencesManager.guardarNuevaNotificacion(this, "vanCliente");
                        break;
                    case "3":
                        PreferencesManager.guardarNuevaNotificacion(this, "estadoShowCliente");
                        break;
                    case "4":
                        PreferencesManager.guardarNuevaNotificacion(this, "reservasCliente");
                        break;
                    case "5":
                        PreferencesManager.guardarNuevaNotificacion(this, "convertirArtista");
                        break;
                }
                break;
            case "2" :
                // Case "1" ends with its own break, so this branch runs only for tipoNotif "2".
                intent = new Intent(this, DashActivity.class);
                PreferencesManager.guardarNuevaNotificacion(this, "notificacionesCliente");
                switch (tipo)
                {
                    // tipo "2", "3" and "4" share one path. nombreEvento carries an artist-side
                    // screen name, and its client-side counterpart becomes the origin extra. For
                    // example, "ReservasMusicoActivity" marks reservasCliente and
                    // chatReservaCliente and gives "ReservasActivity". An unlisted name leaves
                    // origin as "".
                    case "2":
                    case "3":
                    case "4":
                        evento = (String) remoteMessage.getData().get("nombreEvento");
                        switch (evento)
                        {
                            case "EstadoShowMusicoActivity" :
                                PreferencesManager.guardarNuevaNotificacion(this, "estadoShowCliente");
                                PreferencesManager.guardarNuevaNotificacion(this, "chatPedidoCliente");
                                nombreActividad = "EstadoShowActivity";
                                break;
                            case "ArtistaPropuestasShowsActivity" :
                                PreferencesManager.guardarNuevaNotificacion(this, "propuestasCliente");
                                PreferencesManager.guardarNuevaNotificacion(this, "chatPropuestaCliente");
                                nombreActividad = "PropuestasShowsActivity";
                                break;
                            case "ReservasMusicoActivity" :
                                PreferencesManager.guardarNuevaNotificacion(this, "reservasCliente");
                                PreferencesManager.guardarNuevaNotificacion(this, "chatReservaCliente");
                                nombreActividad = "ReservasActivity";
                                break;
                        }
                        // identificadorMusico and musico both carry the same idMusico value.
                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                        intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                        intent.putExtra("cliente",(String) remoteMessage.getData().get("idCliente"));
                        intent.putExtra("musico",(String) remoteMessage.getData().get("idMusico"));
                        intent.putExtra("origen",nombreActividad);
                        intent.putExtra("nombreUsuario",(String) remoteMessage.getData().get("nombre"));
                        break;
                    // tipo "5" and "6" put NOTIFICACIONES in as an int (2 or 1), not a String, so
                    // the receiving screen must read that extra as an int.
                    case "5":
                        intent.putExtra("NOTIFICACIONES", 2);
                        intent.putExtra("mensaje", (String) remoteMessage.getData().get("mensaje"));
                        intent.putExtra("nombreMusico", (String) remoteMessage.getData().get("nombre"));
                        intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                        intent.putExtra("fotoMusico", (String) remoteMessage.getData().get("urlFotoPerfil"));
                        intent.putExtra("NOTIFICACION", (String) remoteMessage.getData().get("idDoc"));
                        break;
                    case "6":
                        intent.putExtra("NOTIFICACIONES", 1);
                        intent.putExtra("mensaje", (String) remoteMessage.getData().get("mensaje"));
                        intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                        intent.putExtra("NOTIFICACION", (String) remoteMessage.getData().get("idDoc"));
                        PreferencesManager.guardarNuevaNotificacion(this, "vanCliente");
                        break;
                    // tipo "7" sends the origin "ArtistaReservasActivity" with the service id, and
                    // marks propuestasCliente rather than a tipo-specific key.
                    case "7":
                        intent.putExtra("origen","ArtistaReservasActivity");
                        intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                        PreferencesManager.guardarNuevaNotificacion(this, "propuestasCliente");
                        break;
                }
                break;
            case "3" :
                intent = new Intent(this, ArtistDashActivity.class);
                PreferencesManager.guardarNuevaNotificacion(this, "notificacionesArtista");
                // In the artist branch, each tipo marks its own section key first, and subTipo
                // then decides which extras are added.
                switch (tipo)
                {
                    // subTipo "1" or "3" gives tipoServicio "0", and "2" or "4" gives "1". Any
                    // other subTipo adds no extras, so the dashboard opens with only the common
                    // extras added after the switch.
                    case "3":
                        PreferencesManager.guardarNuevaNotificacion(this, "solicitudesArtista");
                        switch (subTipo)
                        {
                            case "1":
                            case "3":
                                intent.putExtra("origen","NOTIFICACIONES");
                                intent.putExtra("tipoServicio","0");
                                break;
                            case "2":
                            case "4":
                                intent.putExtra("origen","NOTIFICACIONES");
                                intent.putExtra("tipoServicio","1");
                                break;
                        }
                        break;
                    case "4":
                        PreferencesManager.guardarNuevaNotificacion(this, "estadoShowArtista");
                        // Only subTipo "3" is treated as a chat message here. The client-side
                        // screen name in nombreEvento is mapped to its artist-side twin, for
                        // example "EstadoShowActivity" to "EstadoShowMusicoActivity".
                        if("3".equals(subTipo))
                        {
                            PreferencesManager.guardarNuevaNotificacion(this, "chatPedidoArtista");
                            evento = (String) remoteMessage.getData().get("nombreEvento");
                            switch (evento)
                            {
                                case "EstadoShowActivity" : nombreActividad = "EstadoShowMusicoActivity"; break;
                                case "ReservasActivity" : nombreActividad = "ReservasMusicoActivity"; break;
                                case "PropuestasShowsActivity" : nombreActividad = "ArtistaPropuestasShowsActivity"; break;
                            }
                            intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                            intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                            intent.putExtra("cliente",(String) remoteMessage.getData().get("idCliente"));
                            intent.putExtra("musico",(String) remoteMessage.getData().get("idMusico"));
                            intent.putExtra("origen",nombreActividad);
                            intent.putExtra("nombreUsuario",(String) remoteMessage.getData().get("nombre"));
                        }
                        break;
                    case "5":
                        PreferencesManager.guardarNuevaNotificacion(this, "reservasArtista");
                        switch (subTipo)
                        {
                            case "2":
                                // The text is built on the device, not taken from the message:
                                // each "*" in the template is replaced by the nombre value. For
                                // example, a nombre of Ana gives "El cliente Ana ha realizado el
                                // pago...".
                                descripcion = "El cliente * ha realizado el pago del show que solicit\u00f3 como Reserva. Ahora puedes dirigirte a Mis Reservas para consultar todos los detalles y estar en contacto con el cliente.".replace("*", remoteMessage.getData().get("nombre"));
                                title = "Contrato Exitoso \u00a1Show Reservado!";
                                break;
                            case "5":
                                PreferencesManager.guardarNuevaNotificacion(this, "chatReservaArtista");
                                evento = (String) remoteMessage.getData().get("nombreEvento");
                                // This mapping accepts screen names from both sides and swaps each
                                // for its counterpart, so it works whichever side the sender was
                                // on.
                                switch (evento)
                                {
                                    case "EstadoShowMusicoActivity" : nombreActividad = "EstadoShowActivity"; break;
                                    case "EstadoShowActivity" : nombreActividad = "EstadoShowMusicoActivity"; break;
                                    case "ArtistaPropuestasShowsActivity" : nombreActividad = "PropuestasShowsActivity"; break;
                                    case "ReservasMusicoActivity" : nombreActividad = "ReservasActivity"; break;
                                    case "ReservasActivity" : nombreActividad = "ReservasMusicoActivity"; break;
                                    case "PropuestasShowsActivity" : nombreActividad = "ArtistaPropuestasShowsActivity"; break;
                                }
                                intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                                intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                                intent.putExtra("cliente",(String) remoteMessage.getData().get("idCliente"));
                                intent.putExtra("musico",(String) remoteMessage.getData().get("idMusico"));
                                intent.putExtra("origen",nombreActividad);
                                intent.putExtra("nombreUsuario",(String) remoteMessage.getData().get("nombre"));
                                break;
                        }
                        break;
                    case "6":
                        PreferencesManager.guardarNuevaNotificacion(this, "eventosArtista");
                        switch (subTipo)
                        {
                            // Because default shares this label with "1", every subTipo except "2"
                            // opens the reservations origin. Only "2" takes the chat path.
                            case "1":
                            default:
                                intent.putExtra("origen","ArtistaReservasActivity");
                                intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                            break;
                            case "2":
                                PreferencesManager.guardarNuevaNotificacion(this, "chatPropuestaArtista");
                                evento = (String) remoteMessage.getData().get("nombreEvento");
                                switch (evento)
                                {
                                    case "EstadoShowMusicoActivity" :
                                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                                        nombreActividad = "EstadoShowActivity";
                                        break;
                                    case "EstadoShowActivity" :
                                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                                        nombreActividad = "EstadoShowMusicoActivity";
                                        break;
                                    case "ArtistaPropuestasShowsActivity" :
                                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                                        nombreActividad = "PropuestasShowsActivity";
                                        break;
                                    case "ReservasMusicoActivity" :
                                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                                        nombreActividad = "ReservasActivity";
                                        break;
                                    case "ReservasActivity" :
                                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idMusico"));
                                        nombreActividad = "ReservasMusicoActivity";
                                        break;
                                    case "PropuestasShowsActivity" :
                                        // Unlike the other five names, PropuestasShowsActivity
                                        // puts idCliente, not idMusico, into identificadorMusico.
                                        intent.putExtra("identificadorMusico", (String) remoteMessage.getData().get("idCliente"));
                                        nombreActividad = "ArtistaPropuestasShowsActivity";
                                        break;

                                }
                                intent.putExtra("uidDocumento", (String) remoteMessage.getData().get("idServicio"));
                                intent.putExtra("cliente",(String) remoteMessage.getData().get("idCliente"));
                                intent.putExtra("musico",(String) remoteMessage.getData().get("idMusico"));
                                intent.putExtra("origen",nombreActividad);
                                intent.putExtra("nombreUsuario",(String) remoteMessage.getData().get("nombre"));
                                break;
                        }
                        break;
                    case "7":
                        PreferencesManager.guardarNuevaNotificacion(this, "preguntasArtista");
                        break;
                }
                break;
            // Unknown or missing tipoNotif values still post a notification, but with blank title
            // and text, and it opens the splash screen.
            default:
                intent = new Intent(this, SplashActivity.class);
                descripcion = "";
                title = "";
                break;
        }

        // Builds an android.resource URI from the package name and the raw resource id, which the
        // channel and the builder both use as the sound.
        Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.sonido_notificacion);

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        // Channels exist only from API 26. Once channel "4" exists, the system keeps its
        // importance and sound settings, so later calls here leave them unchanged, and changing
        // them only takes effect under a new channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel("4", name, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            channel.setShowBadge(true);
            channel.setSound(alarmSound,audioAttributes);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // These three extras are added on every path, the splash path included. Note that the key
        // is spelled "subtipo", all in lower case.
        intent.putExtra("tipoNotif",tipoNotif);
        intent.putExtra("tipo",tipo);
        intent.putExtra("subtipo",subTipo);

        // If the target activity is already in the task, the activities above it are closed rather
        // than a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every notification uses request code 999, and FLAG_UPDATE_CURRENT replaces the extras of
        // the existing PendingIntent. The single live notification therefore always opens with the
        // latest message's data.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 999,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder;
        // Chat-type messages get a MessagingStyle built from the stored messages: tipoNotif "2"
        // with tipo "1" to "4", or tipoNotif "3" with the tipo/subTipo pairs 4/3, 5/5 and 6/2.
        // tipoNotif "1" never matches.
        if ((tipoNotif.equalsIgnoreCase("2") && (tipo.equalsIgnoreCase("1")
                || tipo.equalsIgnoreCase("2")|| tipo.equalsIgnoreCase("3")
                || tipo.equalsIgnoreCase("4")))
                || (tipoNotif.equalsIgnoreCase("3") && (
                (tipo.equalsIgnoreCase("4") && subTipo.equalsIgnoreCase("3"))
                || (tipo.equalsIgnoreCase("5") && subTipo.equalsIgnoreCase("5"))
                || (tipo.equalsIgnoreCase("6") && subTipo.equalsIgnoreCase("2"))

        )))
        {

            // The returned set supplies every line of the conversation. Each line is added with
            // the current time and this message's nombre, so earlier lines also show the current
            // sender.
            Set<String> mensajes = PreferencesManager.saveMessageToPrefs(getApplicationContext(), (String) remoteMessage.getData().get("mensaje"));
            // "Me" is the display name the style uses for the device user.
            NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle("Me")
                    .setConversationTitle(title);
            for (String line : mensajes)
            {
                messagingStyle.addMessage(line, new Date().getTime(), remoteMessage.getData().get("nombre"));
            }
            // Both builders use channel "4" and the same color, icon and auto-cancel. Priority and
            // sound matter on devices below API 26, where there is no channel.
            notificationBuilder = new NotificationCompat.Builder(this, "4")
                    .setColor(getResources().getColor(R.color.color_dorado))
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.arpa_notificacion)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSound(alarmSound)
                    .setContentTitle(title)
                    .setContentText(descripcion)
                    .setStyle(messagingStyle);
        }
        else
        {
            // BigTextStyle lets a long descripcion expand beyond the single line setContentText
            // shows.
            notificationBuilder = new NotificationCompat.Builder(this, "4")
                    .setColor(getResources().getColor(R.color.color_dorado))
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.arpa_notificacion)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSound(alarmSound)
                    .setContentTitle(title)
                    .setContentText(descripcion)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(descripcion));
        }

        Notification notification = notificationBuilder.build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 4 means each call replaces any notification this service posted earlier
        // that is still showing.
        notificationManager.notify(4, notification);
    }


}
