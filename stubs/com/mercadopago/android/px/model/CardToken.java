// Stand-in for com.mercadopago.android.px.model.CardToken (MercadoPago PX SDK, not served): the
// card data sent to the local gateway for a token.
package com.mercadopago.android.px.model;

import android.content.Context;
import android.os.Build;

public class CardToken {

    public final String numero;
    public final int mes;
    public final int anio;
    public final String codigo;
    public final String titular;
    public final String tipoDocumento;
    public final String numeroDocumento;
    String dispositivo;

    public CardToken(String numero, int mes, int anio, String codigo, String titular, String tipoDocumento, String numeroDocumento) {
        this.numero = numero;
        this.mes = mes;
        this.anio = anio;
        this.codigo = codigo;
        this.titular = titular;
        this.tipoDocumento = tipoDocumento;
        this.numeroDocumento = numeroDocumento;
    }

    public void setDevice(Context context) {
        dispositivo = Build.MANUFACTURER + " " + Build.MODEL;
    }
}
