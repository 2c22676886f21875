/*
 * Callbacks through which ArmarShowBL hands loaded genres, show types and the outcome of a send
 * back to the presenter.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Recursos;

public interface IArmarShowListener extends IBaseListener
{
    void mensaje(String mensaje);
    void generos(Recursos recursos);
    void tipoShow(Recursos recursos);
    void solicitudEnviada();
    void fallaEnviando();
}
