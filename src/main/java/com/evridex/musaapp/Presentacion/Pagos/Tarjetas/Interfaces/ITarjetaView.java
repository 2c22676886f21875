/*
 * Callbacks the card screen implements to receive the results the presenter relays. They mirror
 * ITarjetaListener one for one, and IBaseView supplies errorInternet.
 */
package com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces;

import com.mercadopago.android.px.model.Customer;
import com.mercadopago.android.px.model.IdentificationType;
import com.mercadopago.android.px.model.PaymentMethod;
import com.evridex.musaapp.Base.IBaseView;

import java.util.ArrayList;

public interface ITarjetaView extends IBaseView {

    void listaMetodosPago(ArrayList<PaymentMethod> listaMetodosPago);
    void listaIdentificaciones(ArrayList<IdentificationType> listaIdentificaciones);
    void tarjetaAgregada();
    void tarjetaRechazada();
    void idPago(Customer customer);

}
