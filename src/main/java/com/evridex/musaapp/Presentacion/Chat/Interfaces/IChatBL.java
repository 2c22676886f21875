/*
 * Declares the chat operations a business layer takes: sending a message with its ids, time, date
 * and read flag, loading a chat's messages, loading a client's info, and enLinea.
 */
package com.evridex.musaapp.Presentacion.Chat.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IChatBL extends IBaseBL {
    void enviarMensaje(String idEmisor, String idReceptor, String mensaje, String hora, String fecha, String idChat, String idMensaje, boolean leido);
    void traerMensajes(String idEmisor, String idReceptor, String idChat);
    void traerInfo(String idCliente);
    void enLinea(String idCliente);
}
