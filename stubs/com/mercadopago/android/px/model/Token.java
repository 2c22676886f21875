// Stand-in for com.mercadopago.android.px.model.Token (MercadoPago PX SDK, not served): a card
// token the local gateway issued.
package com.mercadopago.android.px.model;

public class Token {

    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
