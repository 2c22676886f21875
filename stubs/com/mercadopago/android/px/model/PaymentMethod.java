// Stand-in for com.mercadopago.android.px.model.PaymentMethod (MercadoPago PX SDK, not served): a
// card brand the local gateway accepts.
package com.mercadopago.android.px.model;

public class PaymentMethod {

    final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
