// Stand-in for com.mercadopago.android.px.internal.util.LocaleUtil (MercadoPago PX SDK, not
// served): the device's language tag, e.g. "es-CO".
package com.mercadopago.android.px.internal.util;

import android.content.Context;

import java.util.Locale;

public class LocaleUtil {

    private LocaleUtil() {
    }

    public static String getLanguage(Context context) {
        Locale idioma = context.getResources().getConfiguration().locale;
        return idioma.getCountry().isEmpty() ? idioma.getLanguage() : idioma.getLanguage() + "-" + idioma.getCountry();
    }
}
