// Stand-in for com.mercadopago.android.px.model.Installment (MercadoPago PX SDK, not served): the
// installment options for one card and amount.
package com.mercadopago.android.px.model;

import java.util.List;

public class Installment {

    private final List<PayerCost> payerCosts;

    public Installment(List<PayerCost> payerCosts) {
        this.payerCosts = payerCosts;
    }

    public List<PayerCost> getPayerCosts() {
        return payerCosts;
    }
}
