/*
 * Events TarjetaBL raises once repository results arrive: lists of payment methods and
 * identification types, a card added or rejected, and the created payment Customer; errorInternet
 * comes from IBaseListener.
 */
package com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces;

import com.mercadopago.android.px.model.Customer;
import com.mercadopago.android.px.model.IdentificationType;
import com.mercadopago.android.px.model.PaymentMethod;
import com.evridex.musaapp.Base.IBaseListener;

import java.util.ArrayList;

public interface ITarjetaListener extends IBaseListener {

    void listaMetodosPago(ArrayList<PaymentMethod> listaMetodosPago);
    void listaIdentificaciones(ArrayList<IdentificationType> listaIdentificaciones);
    void tarjetaAgregada();
    void tarjetaRechazada();
    void idPago(Customer customer);

}
