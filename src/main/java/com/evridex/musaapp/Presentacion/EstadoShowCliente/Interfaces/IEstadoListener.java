/*
 * Callbacks from the state business layer: either a loaded client transaction, or the case where
 * the user has no active show.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.TransaccionCliente;

public interface IEstadoListener extends IBaseListener {
    void infoTransaccion(TransaccionCliente transaccionCliente);
    void sinShowActivo();
}
