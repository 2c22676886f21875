/*
 * Screen callbacks that the presenter's inner listener calls one to one; errorInternet is
 * inherited from IBaseView.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.TransaccionMusico;

public interface IEstadoShowMusicoView extends IBaseView {
    void llegadaExitosa();
    void salidaExitosa();
    void sinShowActivo();
    void infoTransaccion(TransaccionMusico musico);
}
