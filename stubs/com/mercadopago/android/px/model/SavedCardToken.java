// Stand-in for com.mercadopago.android.px.model.SavedCardToken (MercadoPago PX SDK, not served):
// a saved card's id and its security code, sent to the local gateway for a token.
package com.mercadopago.android.px.model;

import android.content.Context;
import android.os.Build;

public class SavedCardToken {

    public final String idTarjeta;
    public final String codigo;
    String dispositivo;

    public SavedCardToken(String idTarjeta, String codigo) {
        this.idTarjeta = idTarjeta;
        this.codigo = codigo;
    }

    public void setDevice(Context context) {
        dispositivo = Build.MANUFACTURER + " " + Build.MODEL;
    }
}
