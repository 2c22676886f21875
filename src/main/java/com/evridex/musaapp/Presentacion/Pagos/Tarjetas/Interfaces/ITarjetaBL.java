/*
 * Declares the card requests the presenter delegates; the result callbacks exito, falla and
 * actualizacion come from IBaseBL.
 */
package com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Tarjeta;

public interface ITarjetaBL extends IBaseBL {

    void listaMetodosPago();
    void listaIdentificaciones();
    void agregarTarjeta(String idPago, Tarjeta tarjeta);
    void crearUsuarioPago(String uid, String email);

}
