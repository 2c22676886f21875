// Stand-in for com.mercadopago.android.px.internal.services.IdentificationService (MercadoPago PX
// SDK, not served); RetrofitUtil answers it locally.
package com.mercadopago.android.px.internal.services;

import com.mercadopago.android.px.internal.callbacks.MPCall;
import com.mercadopago.android.px.model.IdentificationType;

import java.util.List;

public interface IdentificationService {
    MPCall<List<IdentificationType>> getIdentificationTypesNonAuthUser(String publicKey);
}
