// Stand-in for com.mercadopago.android.px.internal.services.GatewayService (MercadoPago PX SDK,
// not served); RetrofitUtil answers it locally.
package com.mercadopago.android.px.internal.services;

import com.mercadopago.android.px.internal.callbacks.MPCall;
import com.mercadopago.android.px.model.CardToken;
import com.mercadopago.android.px.model.SavedCardToken;
import com.mercadopago.android.px.model.Token;

public interface GatewayService {
    MPCall<Token> createToken(String publicKey, String privateKey, CardToken cardToken);

    MPCall<Token> createToken(String publicKey, String privateKey, SavedCardToken savedCardToken);
}
