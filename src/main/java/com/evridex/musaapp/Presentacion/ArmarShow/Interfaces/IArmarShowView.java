/*
 * Screen callbacks mirroring IArmarShowListener one to one; the presenter's inner listener
 * forwards every call here unchanged.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Recursos;

public interface IArmarShowView extends IBaseView
{
    void mensaje(String mensaje);
    void generos(Recursos recursos);
    void tipoShow(Recursos recursos);
    void solicitudEnviada();
    void fallaEnviando();
}
