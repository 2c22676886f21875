/*
 * Business logic between the chat presenter and RepoChat. Each call goes to the repository with
 * this object as callback and a tag, and exito, falla and actualizacion route the results back by
 * that tag to the listener. enviarMensaje saves the message data in fields and sends it. When the
 * other user is not on this chat it also looks up a user, so that the "infoMusico" result can
 * build the notification from those saved fields.
 */
package com.evridex.musaapp.Presentacion.Chat.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatBL;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoChat;

import java.util.ArrayList;

public class ChatBL implements IChatBL {

    private IChatListener listener;
    private FragmentActivity context;

    private RepoChat repoChat;

    /**
     * These fields carry one send over to the later "infoMusico" callback, so a second send before
     * that callback arrives overwrites them; tipo is the sender role, "cliente" or "artista".
     */
    String cliente, artista, mensaje, origen, idDocumento, tipo;

    public ChatBL(FragmentActivity context, IChatListener listener) {
        this.context = context;
        this.listener = listener;

        repoChat = new RepoChat(context);
    }

    @Override
    public void traerMensajes(String origen, String identificador, String idDocumento) {
        // The current Firebase uid goes along with the other party's identifier and the document
        // id.
        String idUsuario = FirebaseAuth.getInstance().getUid();
        repoChat.traerMensajes(idUsuario, identificador, origen, idDocumento, this, "Chat");
    }

    @Override
    public void enviarMensaje(String origen, String identificador, String idDocumento, String usuario, String mensaje, String identificador2, String receptor, boolean clienteLinea) {
        String idUsuario = FirebaseAuth.getInstance().getUid();
        this.cliente = identificador2;
        this.artista = receptor;
        this.mensaje = mensaje;
        this.origen = origen;
        this.idDocumento = idDocumento;
        this.tipo = usuario;

        repoChat.enviarMensajes(idUsuario, origen, identificador, idDocumento, usuario, mensaje, this, "enviarChat");

        //verificacion para ver si debo enviar la notificacion o solo el mensaje
        if (!clienteLinea) {
            // With clienteLinea true only the message is stored; otherwise, as ChatActivity fills
            // the arguments, both branches look up the current Firebase uid: identificador2 for
            // "cliente" and receptor for "artista".
            switch (usuario) {
                case "cliente":
                    infoUser(identificador2);
                    break;
                case "artista":
                    infoUser(receptor);
                    break;
            }
        }
    }

    @Override
    public void enLinea(String idDocumento) {
        String idUsuario = FirebaseAuth.getInstance().getUid();
        repoChat.enLinea(idUsuario, idDocumento, this, "notificaciones");
    }

    @Override
    public void traerInfo(String identificadorUsuario) {
        repoChat.traerInfo(identificadorUsuario, "cliente", this, "infoClienteLinea");
    }

    private void infoUser(String identificador) {
        // tipo goes along with the identifier as the user type, and the result comes back under
        // "infoMusico".
        repoChat.traerInfo(identificador, tipo, this, "infoMusico");
    }

    /**
     * Used when tipo is "artista": the artist's profile photo and artistic name go into the
     * notification, labelled "cliente".
     */
    private void enviarNotificacionArtista(Artista artista) {
        repoChat.enviarNotificacion(
                cliente,
                this.artista,
                idDocumento,
                mensaje,
                origen,
                artista.urlFotoPerfil,
                artista.nombreArtistico,
                "cliente",
                this,
                "notificaciones");
    }

    /**
     * Used when tipo is "cliente": the user's profile photo and name go into the notification,
     * labelled "artista".
     */
    private void enviarNotificacionCliente(Usuario usuario) {
        repoChat.enviarNotificacion(
                cliente,
                artista,
                idDocumento,
                mensaje,
                origen,
                usuario.urlFotoPerfil,
                usuario.nombre,
                "artista",
                this,
                "notificaciones");
    }

    @Override
    public void stopListener() {
        repoChat.stopListener();
    }

    //respuestas del repositorio Firebase
    @Override
    public void exito(String tag, Object object) {
        switch (tag) {
            case "Chat":
                listener.traerMensajes((ArrayList) object);
                break;
            case "infoMusico":
                // The cast follows tipo, so the "infoMusico" object has to be an Artista when tipo
                // is "artista" and a Usuario when it is "cliente".
                switch (tipo) {
                    case "artista":
                        enviarNotificacionArtista((Artista) object);
                        break;
                    case "cliente":
                        enviarNotificacionCliente((Usuario) object);
                        break;
                }
                break;
            case "infoClienteLinea":
                listener.informacionCliente((Usuario) object);
                break;
        }
    }

    @Override
    public void falla(String tag) {
        // Only "Chat" and "NoInternet" reach the listener; failures under any other tag, such as
        // sends or notifications, go nowhere.
        switch (tag) {
            case "Chat":
                listener.errorMensajes();
                break;
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object object) {
        // Live updates reuse the handlers of the first result, so the screen is redrawn on each
        // change to the messages or to the other user's data.
        switch (tag) {
            case "Chat":
                listener.traerMensajes((ArrayList) object);
                break;
            case "infoClienteLinea":
                listener.informacionCliente((Usuario) object);
                break;
        }
    }
}//Fin de la BusinessLogic ChatBL
