/*
 * Presenter for the chat screen. It passes each view request straight to a ChatBL it creates and
 * relays ChatBL results back to the IChatView through the inner AccionesListener. It keeps no
 * state of its own beyond those two links, so any order the calls need comes from ChatBL.
 */
package com.evridex.musaapp.Presentacion.Chat.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Chat;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatBL;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatListener;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatPresenter;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatView;

import java.util.ArrayList;

public class ChatPresenter implements IChatPresenter {

    private IChatView chatView;
    private FragmentActivity context;
    private IChatBL iChatBL;

    public ChatPresenter(FragmentActivity context, IChatView chatView) {

        this.context = context;
        this.chatView = chatView;

        // The BL gets a separate listener object rather than the presenter itself, so its
        // callbacks can only reach the four IChatView methods below.
        iChatBL = new ChatBL(context, new AccionesListener());
    }

    @Override
    public void traerMensajes(String origen, String identificador, String idDocumento) {
        iChatBL.traerMensajes(origen, identificador, idDocumento);
    }

    @Override
    public void enviarMensaje(String origen, String identificador, String idDocumento, String usuario, String mensaje, String identificador2, String receptor, boolean clienteLinea) {
        iChatBL.enviarMensaje(origen, identificador, idDocumento, usuario, mensaje, identificador2, receptor, clienteLinea);
    }

    @Override
    public void enLinea(String idDocumento) {
        iChatBL.enLinea(idDocumento);
    }


    @Override
    public void traerInfo(String identificadorUsuario) {
        iChatBL.traerInfo(identificadorUsuario);
    }

    @Override
    public void stopListener() {
        iChatBL.stopListener();
    }

    /**
     * Clase que implementa la interface IChatListener y sus metodos para conectar los procesos del BusinessLogic
     */
    private class AccionesListener implements IChatListener {

        /**
         * Each callback is forwarded unchanged with no thread switch, so the view runs on whatever
         * thread ChatBL calls from.
         */
        @Override
        public void traerMensajes(ArrayList<Chat> mensajeList) {
            chatView.traerMensajes(mensajeList);
        }

        @Override
        public void errorMensajes() {
            chatView.errorMensajes();
        }

        @Override
        public void informacionCliente(Usuario userInfo) {
            chatView.informacionCliente(userInfo);
        }

        @Override
        public void errorInternet() {
            chatView.errorInternet();
        }
    }
}
