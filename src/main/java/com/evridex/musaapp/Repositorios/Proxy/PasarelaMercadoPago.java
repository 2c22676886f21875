/*
 * Wraps the Mercado Pago SDK services so that screens can get card tokens, identification types,
 * payment methods and installment options through an IProductionListener. Each public obtener
 * method first checks conexionInternet. When offline it reports "NoInternet" through
 * fallaSincronica without making a request. Otherwise it builds a Callback that passes success to
 * exito under etiqueta and failure to falla, then calls a helper that creates a Retrofit service
 * from RetrofitUtil and enqueues the call with a fixed key string. Results arrive later, through
 * the callback.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import android.content.Context;

import com.mercadopago.android.px.internal.services.CheckoutService;
import com.mercadopago.android.px.internal.services.GatewayService;
import com.mercadopago.android.px.internal.services.IdentificationService;
import com.mercadopago.android.px.internal.services.InstallmentService;
import com.mercadopago.android.px.internal.util.LocaleUtil;
import com.mercadopago.android.px.internal.util.RetrofitUtil;
import com.mercadopago.android.px.model.CardToken;
import com.mercadopago.android.px.model.IdentificationType;
import com.mercadopago.android.px.model.Installment;
import com.mercadopago.android.px.model.PaymentMethod;
import com.mercadopago.android.px.model.SavedCardToken;
import com.mercadopago.android.px.model.Token;
import com.mercadopago.android.px.model.exceptions.ApiException;
import com.mercadopago.android.px.services.Callback;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

import java.math.BigDecimal;
import java.util.List;

/**
 * Relies on the context field and the conexionInternet and fallaSincronica members it inherits
 * from BaseProxy.
 */
public class PasarelaMercadoPago extends BaseProxy
{
    private String TAG = "PasarelaMercadoPago";

    public PasarelaMercadoPago(Context context)
    {
        super(context);
    }

    /**
     * For a newly entered card: on success the listener receives only the token id String, not the
     * Token object, so callers must handle exito's value as a String.
     */
    public void obtenerTokenTarjeta(CardToken token, final IProductionListener listener, final String etiqueta)
    {
        if(conexionInternet())
        {
            Callback<com.mercadopago.android.px.model.Token> callback =
                    new Callback<com.mercadopago.android.px.model.Token>()
                    {
                        @Override
                        public void success(Token objRespuesta) {
                            listener.exito(etiqueta,objRespuesta.getId());
                        }
                        @Override
                        public void failure(ApiException apiException) {
                            listener.falla(etiqueta);
                        }
                    };
            createToken(token,callback);
        }
        else
        {
            // No request is made while offline. fallaSincronica receives the label "NoInternet",
            // not etiqueta.
            fallaSincronica(listener, "NoInternet");
        }
    }

    /**
     * Same flow as obtenerTokenTarjeta, but a SavedCardToken resolves to the public createToken
     * overload.
     */
    public void obtenerTokenTarjetaGuardada(SavedCardToken token, final IProductionListener listener, final String etiqueta)
    {
        if(conexionInternet())
        {
            Callback<com.mercadopago.android.px.model.Token> callback =
                    new Callback<com.mercadopago.android.px.model.Token>()
                    {
                        @Override
                        public void success(Token objRespuesta) {
                            listener.exito(etiqueta,objRespuesta.getId());
                        }
                        @Override
                        public void failure(ApiException apiException) {
                            listener.falla(etiqueta);
                        }
                    };
            createToken(token,callback);
        }
        else
        {
            fallaSincronica(listener, "NoInternet");
        }
    }


    /**
     * The whole list of identification types is passed to exito as a List.
     */
    public void obtenerListaIdentificacion(final IProductionListener listener, final String etiqueta)
    {
        if(conexionInternet())
        {
            Callback<List<IdentificationType>> callback =
                    new Callback<List<IdentificationType>>()
                    {
                        @Override
                        public void success(List<IdentificationType> respuesta) {
                            listener.exito(etiqueta,respuesta);
                        }
                        @Override
                        public void failure(ApiException apiException) {
                            listener.falla(etiqueta);
                        }
                    };
            getIdentificationTypes(callback);
        }
        else
        {
            fallaSincronica(listener, "NoInternet");
        }
    }

    /**
     * The whole list of payment methods is passed to exito as a List.
     */
    public void obtenerMetodosPago(final IProductionListener listener, final String etiqueta)
    {
        if(conexionInternet())
        {
            Callback<List<PaymentMethod>> callback =
                    new Callback<List<PaymentMethod>>()
                    {
                        @Override
                        public void success(List<PaymentMethod> respuesta) {
                            listener.exito(etiqueta,respuesta);
                        }
                        @Override
                        public void failure(ApiException apiException) {
                            listener.falla(etiqueta);
                        }
                    };
            getPaymentMethods(callback);
        }
        else
        {
            fallaSincronica(listener, "NoInternet");
        }
    }

    /**
     * bin is the card number prefix passed to the lookup, and precioTotal and emisorCodigo are
     * converted to the types the service expects.
     */
    public void obtenerListaCuotas(String bin, double precioTotal, int emisorCodigo, String metodoPago, final IProductionListener listener, final String etiqueta)
    {
        if(conexionInternet())
        {
            Callback<List<Installment>> callback =
                    new Callback<List<Installment>>()
                    {
                        @Override
                        public void success(List<Installment> respuesta) {
                            // Only the first Installment entry is delivered. An empty list means
                            // no installments are offered, a failure for the listener.
                            if (respuesta.isEmpty()) listener.falla(etiqueta);
                            else listener.exito(etiqueta,respuesta.get(0));
                        }
                        @Override
                        public void failure(ApiException apiException) {
                            listener.falla(etiqueta);
                        }
                    };
            // The double enters BigDecimal through its shortest decimal text, so 0.1 stays
            // 0.1. The int issuer code
            // reaches Long through its decimal text, so 310 becomes 310L. showMaxInstallmentByCard
            // is passed as null.
            getInstallments(bin, BigDecimal.valueOf(precioTotal),Long.parseLong(""+emisorCodigo),metodoPago,null,callback);
        }
        else
        {
            fallaSincronica(listener, "NoInternet");
        }
    }


    /**
     * Creates an InstallmentService and enqueues the request with "v1", the key string, the bin,
     * amount, issuer, payment method, the device language from LocaleUtil and the literal
     * "aggregator". The callback receives the full list.
     */
    public void getInstallments(final String bin, final BigDecimal amount, final Long issuerId,
                                final String paymentMethodId, final Integer showMaxInstallmentByCard, final Callback<List<Installment>> callback) {
        RetrofitUtil.getRetrofitClient(context).create(InstallmentService.class)
                .getInstallments("v1", "YOUR_MERCADOPAGO_PUBLIC_KEY", null, bin, amount, issuerId, paymentMethodId,
                        LocaleUtil.getLanguage(context), "aggregator",
                        showMaxInstallmentByCard).enqueue(callback);
    }


    /**
     * setDevice fills the token's device data from the context, so it has to run before the
     * request is enqueued.
     */
    private void createToken(final CardToken token, final Callback<Token> callback) {
        token.setDevice(context);
        RetrofitUtil.getRetrofitClient(context).create(GatewayService.class)
                .createToken("YOUR_MERCADOPAGO_PUBLIC_KEY", null, token).enqueue(callback);
    }

    /**
     * Public overload for saved cards. It takes the same steps as the private one, and
     * obtenerTokenTarjetaGuardada also uses it.
     */
    public void createToken(final SavedCardToken token, final Callback<Token> callback) {
        token.setDevice(context);
        RetrofitUtil.getRetrofitClient(context).create(GatewayService.class)
                .createToken("YOUR_MERCADOPAGO_PUBLIC_KEY", null, token).enqueue(callback);
    }

    /**
     * Calls the variant for users who are not signed in, so it needs only the key string.
     */
    private void getIdentificationTypes(final Callback<List<IdentificationType>> callback) {
        RetrofitUtil.getRetrofitClient(context).create(IdentificationService.class)
                .getIdentificationTypesNonAuthUser("YOUR_MERCADOPAGO_PUBLIC_KEY").enqueue(callback);
    }

    /**
     * Enqueues the payment-method lookup. The result reaches obtenerMetodosPago's callback.
     */
    private void getPaymentMethods(final Callback<List<PaymentMethod>> callback) {
        RetrofitUtil.getRetrofitClient(context).create(CheckoutService.class)
                .getPaymentMethods("YOUR_MERCADOPAGO_PUBLIC_KEY", null).enqueue(callback);
    }
}
