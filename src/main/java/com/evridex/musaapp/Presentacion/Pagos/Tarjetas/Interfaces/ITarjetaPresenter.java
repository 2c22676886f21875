/*
 * Card-screen actions the view calls; each starts a request whose result returns through
 * ITarjetaView.
 */
package com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces;

import com.evridex.musaapp.Modelos.Tarjeta;

public interface ITarjetaPresenter {

    void listaMetodosPago();
    void listaIdentificaciones();
    void agregarTarjeta(String idPago, Tarjeta tarjeta);
    void crearUsuarioPago(String uid, String email);

}
