/*
 * Presenter contract for the Clave flow. Its three methods have the same signatures as IClaveBL,
 * so a presenter can forward each request unchanged.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;

public interface IClavePresenter extends IBasePresenter {
    void traerAplazar(String idTransaccion, String horaInicio);
    void aplazarShow(Aplazamientos aplazamientos, String idTransaccion, boolean acoso);
    void terminarShow(TransaccionCliente transaccionCliente);
}
