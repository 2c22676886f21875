/*
 * Business-layer contract adding cargarInfo and sonidoListo to IBaseBL.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IEstadoBL extends IBaseBL {
    void cargarInfo();
    void sonidoListo(String sonido);
}
