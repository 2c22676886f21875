/*
 * Presenter contract that matches IClaveBL method for method, so an implementation can hand each
 * view request to the business layer unchanged.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionMusico;

public interface IClavePresenterMusico extends IBasePresenter {
    void comenzarShow(TransaccionMusico transaccion, String clave);
    void terminarShow(TransaccionMusico transaccion);
    void traerAplazar(String idUsuario, String uidDocumento);
    void aplazarShow(Aplazamientos aplazamiento, String idUsuario, boolean existe);
}
