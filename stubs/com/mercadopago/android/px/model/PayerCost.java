// Stand-in for com.mercadopago.android.px.model.PayerCost (MercadoPago PX SDK, not served): one
// installment option: its installment count.
package com.mercadopago.android.px.model;

import java.math.BigDecimal;

public class PayerCost {

    private final int cuotas;
    private final BigDecimal valorCuota;

    public PayerCost(int cuotas, BigDecimal valorCuota) {
        this.cuotas = cuotas;
        this.valorCuota = valorCuota;
    }

    public Integer getInstallments() {
        return cuotas;
    }
}
