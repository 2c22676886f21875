/*
 * Declares the callbacks that deliver chat results: the loaded messages as a list, a client's
 * Usuario, and a bare error signal for messages.
 */
package com.evridex.musaapp.Presentacion.Chat.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Chat;
import com.evridex.musaapp.Modelos.Usuario;

import java.util.ArrayList;

public interface IChatListener extends IBaseListener {
    void traerMensajes(ArrayList<Chat> mensajes);
    void informacionCliente(Usuario usuario);
    void errorMensajes();

}
