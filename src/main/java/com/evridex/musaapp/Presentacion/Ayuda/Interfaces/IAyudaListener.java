/*
 * Logic-layer callbacks: deliver the loaded Usuario, then report whether a message was sent or
 * failed.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Usuario;

public interface IAyudaListener extends IBaseListener {
    void traerInfo(Usuario usuario);
    void mensajeEnviado();
    void errorMensaje();
}
