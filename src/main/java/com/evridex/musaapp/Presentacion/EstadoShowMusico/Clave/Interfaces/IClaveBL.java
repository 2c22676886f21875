/*
 * Declares the business-layer operations for the key step: starting a show with a transaction and
 * a key, ending it, and fetching and submitting postponements.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionMusico;

public interface IClaveBL extends IBaseBL {
    void comenzarShow(TransaccionMusico transaccion, String clave);
    void terminarShow(TransaccionMusico transaccion);
    void traerAplazar(String idUsuario, String uidDocumento);
    void aplazarShow(Aplazamientos aplazamiento, String idUsuario, boolean existe);
}
