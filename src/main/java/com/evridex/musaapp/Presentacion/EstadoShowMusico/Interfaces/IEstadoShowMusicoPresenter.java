/*
 * Presenter contract with the same five operations as IEstadoShowMusicoBL, which
 * EstadoShowMusicoPresenter forwards one to one; stopListener is inherited.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.TransaccionMusico;

public interface IEstadoShowMusicoPresenter extends IBasePresenter {
    void cargarInfo();
    void iniciarLocalizacion(TransaccionMusico transaccionMusico);
    void pararLocalizacion(String uidDocumento);
    void actaulizarEstado(TransaccionMusico transaccionMusico);
    void avisarListo(TransaccionMusico transaccionMusico);
}
