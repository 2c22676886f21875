// Stand-in for com.mercadopago.android.px.internal.services.InstallmentService (MercadoPago PX
// SDK, not served); RetrofitUtil answers it locally.
package com.mercadopago.android.px.internal.services;

import com.mercadopago.android.px.internal.callbacks.MPCall;
import com.mercadopago.android.px.model.Installment;

import java.math.BigDecimal;
import java.util.List;

public interface InstallmentService {
    MPCall<List<Installment>> getInstallments(String version, String publicKey, String privateKey, String bin,
                                              BigDecimal amount, Long issuerId, String paymentMethodId,
                                              String locale, String processingMode, Integer maxInstallments);
}
