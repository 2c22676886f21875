/*
 * Promotions business-layer contract: five artist-list requests and one promotions request, none
 * taking arguments or returning a value.
 */
package com.evridex.musaapp.Presentacion.Promociones.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IPromocionesBL extends IBaseBL {
    void artistasUno();
    void artistasDos();
    void artistasTres();
    void artistasCuatro();
    void artistasCero();
    void promociones();
}
