// Stand-in for com.mercadopago.android.px.model.exceptions.ApiException (MercadoPago PX SDK, not
// served): why the local gateway refused a request.
package com.mercadopago.android.px.model.exceptions;

public class ApiException extends Exception {
    public ApiException(String mensaje) {
        super(mensaje);
    }
}
