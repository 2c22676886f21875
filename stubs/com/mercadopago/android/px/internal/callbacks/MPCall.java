// Stand-in for com.mercadopago.android.px.internal.callbacks.MPCall (MercadoPago PX SDK, not
// served): a gateway request of the local gateway (RetrofitUtil), answered on the main looper.
package com.mercadopago.android.px.internal.callbacks;

import com.mercadopago.android.px.services.Callback;

public interface MPCall<T> {
    void enqueue(Callback<T> callback);
}
