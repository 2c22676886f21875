/*
 * Logic-layer contract: load info, and send a message with a user email.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IAyudaBL extends IBaseBL {
    void traerInfo();
    void enviarMensaje(String correoUsuario,String mensaje);
}
