// Stand-in for com.mercadopago.android.px.internal.services.CheckoutService (MercadoPago PX SDK,
// not served); RetrofitUtil answers it locally.
package com.mercadopago.android.px.internal.services;

import com.mercadopago.android.px.internal.callbacks.MPCall;
import com.mercadopago.android.px.model.PaymentMethod;

import java.util.List;

public interface CheckoutService {
    MPCall<List<PaymentMethod>> getPaymentMethods(String publicKey, String privateKey);
}
