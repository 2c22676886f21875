/*
 * View callbacks matching the listener: show a loaded Usuario, a sent message, or a send error.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Usuario;

public interface IAyudaView extends IBaseView {
    void traerInfo(Usuario usuario);
    void mensajeEnviado();
    void errorMensaje();
}
