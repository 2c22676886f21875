/*
 * Events EstadoShowMusicoBL reports upward: transaction loaded, no active show, departure
 * recorded, arrival recorded; errorInternet is inherited.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.TransaccionMusico;

public interface IEstadoShowMusicoListener extends IBaseListener {
    void infoTransaccion(TransaccionMusico transaccionMusico);
    void sinShowActivo();
    void salidaExitosa();
    void llegadaExitosa();
}
