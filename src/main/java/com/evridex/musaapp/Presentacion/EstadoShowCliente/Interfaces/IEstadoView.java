/*
 * View contract that receives either the loaded client transaction or the notice that no active
 * show exists.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.TransaccionCliente;

public interface IEstadoView extends IBaseView {
    void infoTransaccion(TransaccionCliente transaccionCliente);
    void sinShowActivo();
}
