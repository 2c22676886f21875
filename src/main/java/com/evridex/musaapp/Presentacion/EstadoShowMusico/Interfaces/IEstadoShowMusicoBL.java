/*
 * Business-layer contract for the musician's show state: loading the active transaction, starting
 * and stopping location tracking, and phase updates.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.TransaccionMusico;

public interface IEstadoShowMusicoBL extends IBaseBL {
    void cargarInfo();
    void iniciarLocalizacion(TransaccionMusico transaccionMusico);
    void pararLocalizacion(String uidDocumento);
    void actaulizarEstado(TransaccionMusico transaccionMusico);
    void avisarListo(TransaccionMusico transaccionMusico);
}
