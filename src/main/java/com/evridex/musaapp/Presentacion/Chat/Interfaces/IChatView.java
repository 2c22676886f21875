/*
 * Declares the callbacks a chat screen receives, the same three as IChatListener: the message
 * list, a client's Usuario, and an error signal for messages.
 */
package com.evridex.musaapp.Presentacion.Chat.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Chat;
import com.evridex.musaapp.Modelos.Usuario;

import java.util.ArrayList;

public interface IChatView extends IBaseView {
    void traerMensajes(ArrayList<Chat> mensajes);
    void informacionCliente(Usuario usuario);
    void errorMensajes();

}
