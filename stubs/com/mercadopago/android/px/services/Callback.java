// Stand-in for com.mercadopago.android.px.services.Callback (MercadoPago PX SDK, not served):
// the answer of a gateway call, delivered on the main looper.
package com.mercadopago.android.px.services;

import com.mercadopago.android.px.model.exceptions.ApiException;

public abstract class Callback<T> {
    public abstract void success(T respuesta);

    public abstract void failure(ApiException error);
}
