// Stand-in for com.mercadopago.android.px.model.Customer (MercadoPago PX SDK, not served): the
// payment customer registrarCustomer answers, built by Gson from its "id".
package com.mercadopago.android.px.model;

public class Customer {

    private String id;

    public String getId() {
        return id;
    }
}
