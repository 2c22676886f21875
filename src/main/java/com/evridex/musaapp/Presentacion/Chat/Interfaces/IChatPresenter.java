/*
 * Declares the chat operations a presenter takes, with the same signatures as IChatBL method for
 * method: send a message, load a chat's messages, load a client's info, enLinea.
 */
package com.evridex.musaapp.Presentacion.Chat.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IChatPresenter extends IBasePresenter {
    void enviarMensaje(String idEmisor, String idReceptor, String mensaje, String hora, String fecha, String idChat, String idMensaje, boolean leido);
    void traerMensajes(String idEmisor, String idReceptor, String idChat);
    void traerInfo(String idCliente);
    void enLinea(String idCliente);

}
