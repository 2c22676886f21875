/*
 * Presenter contract with the same two requests as the logic-layer interface.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IAyudaPresenter extends IBasePresenter {
    void traerInfo();
    void enviarMensaje(String correoUsuario,String mensaje);
}
