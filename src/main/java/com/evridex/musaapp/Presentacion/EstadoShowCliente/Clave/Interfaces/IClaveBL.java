/*
 * Business-layer contract for the Clave flow: it adds to IBaseBL calls that load postponement
 * data, postpone a show and end a show.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;

public interface IClaveBL extends IBaseBL {
    void traerAplazar(String idTransaccion, String horaInicio);
    void aplazarShow(Aplazamientos aplazamientos, String idTransaccion, boolean acoso);
    void terminarShow(TransaccionCliente transaccionCliente);
}
