// Stand-in for com.mercadopago.android.px.model.IdentificationType (MercadoPago PX SDK, not
// served): an identity document type the local gateway accepts.
package com.mercadopago.android.px.model;

public class IdentificationType {

    private final String id;

    public IdentificationType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
