// Stand-in for com.mercadopago.android.px.internal.util.RetrofitUtil (MercadoPago PX SDK, not
// served): instead of an HTTP client for the gateway, create() gives local services that compute
// their answers from their inputs on this machine: card tokens for cards that pass the Luhn,
// expiry and code checks, the accepted document types and card brands, and installment options
// for a card's BIN and amount. Nothing here charges or approves a payment. Answers arrive on the
// main looper.
package com.mercadopago.android.px.internal.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mercadopago.android.px.internal.callbacks.MPCall;
import com.mercadopago.android.px.internal.services.CheckoutService;
import com.mercadopago.android.px.internal.services.GatewayService;
import com.mercadopago.android.px.internal.services.IdentificationService;
import com.mercadopago.android.px.internal.services.InstallmentService;
import com.mercadopago.android.px.model.CardToken;
import com.mercadopago.android.px.model.IdentificationType;
import com.mercadopago.android.px.model.Installment;
import com.mercadopago.android.px.model.PayerCost;
import com.mercadopago.android.px.model.PaymentMethod;
import com.mercadopago.android.px.model.SavedCardToken;
import com.mercadopago.android.px.model.Token;
import com.mercadopago.android.px.model.exceptions.ApiException;
import com.mercadopago.android.px.services.Callback;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class RetrofitUtil {

    private static final List<String> DOCUMENTOS = Arrays.asList("CC", "CE", "NIT", "Otro");
    private static final List<String> MARCAS = Arrays.asList("visa", "master", "amex", "diners");
    private static final int[] CUOTAS = {1, 3, 6, 12, 24, 36};
    /** Valor mínimo de una cuota (COP). */
    private static final BigDecimal CUOTA_MINIMA = new BigDecimal(5000);
    private static final SecureRandom azar = new SecureRandom();

    private RetrofitUtil() {
    }

    /**
     * The context is ignored and each call returns a new local client; nothing is sent over the
     * network.
     */
    public static RetrofitUtil getRetrofitClient(Context context) {
        return new RetrofitUtil();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> servicio) {
        if (servicio == GatewayService.class) {
            return (T) new GatewayService() {
                @Override
                public MPCall<Token> createToken(String publicKey, String privateKey, CardToken tarjeta) {
                    String error = revisarTarjeta(tarjeta);
                    return error == null ? respuesta(new Token(nuevoToken())) : RetrofitUtil.<Token>falla(error);
                }

                @Override
                public MPCall<Token> createToken(String publicKey, String privateKey, SavedCardToken tarjeta) {
                    if (tarjeta.idTarjeta == null || tarjeta.idTarjeta.isEmpty()) {
                        return falla("card_id is required");
                    }
                    if (tarjeta.codigo == null || !tarjeta.codigo.matches("[0-9]{3,4}")) {
                        return falla("invalid security_code");
                    }
                    return respuesta(new Token(nuevoToken()));
                }
            };
        }
        if (servicio == IdentificationService.class) {
            return (T) new IdentificationService() {
                @Override
                public MPCall<List<IdentificationType>> getIdentificationTypesNonAuthUser(String publicKey) {
                    ArrayList<IdentificationType> lista = new ArrayList<>();
                    for (String id : DOCUMENTOS) {
                        lista.add(new IdentificationType(id));
                    }
                    return respuesta((List<IdentificationType>) lista);
                }
            };
        }
        if (servicio == CheckoutService.class) {
            return (T) new CheckoutService() {
                @Override
                public MPCall<List<PaymentMethod>> getPaymentMethods(String publicKey, String privateKey) {
                    ArrayList<PaymentMethod> lista = new ArrayList<>();
                    for (String id : MARCAS) {
                        lista.add(new PaymentMethod(id));
                    }
                    return respuesta((List<PaymentMethod>) lista);
                }
            };
        }
        if (servicio == InstallmentService.class) {
            return (T) new InstallmentService() {
                @Override
                public MPCall<List<Installment>> getInstallments(String version, String publicKey, String privateKey, String bin,
                                                                 BigDecimal monto, Long emisor, String metodo,
                                                                 String idioma, String modo, Integer maximo) {
                    // Version, issuer, locale and processing mode are ignored. Each option is the
                    // amount split evenly with no interest, kept when it reaches CUOTA_MINIMA; for
                    // 60000 that keeps 1, 3, 6 and 12 installments (5000.00 each at 12) and drops
                    // 24 and 36.
                    String marca = bin == null ? null : marca(bin);
                    if (marca == null || (metodo != null && !metodo.equals(marca))) {
                        return falla("invalid bin for payment_method_id " + metodo);
                    }
                    if (monto == null || monto.signum() <= 0) {
                        return falla("invalid amount");
                    }
                    List<PayerCost> opciones = new ArrayList<>();
                    for (int n : CUOTAS) {
                        BigDecimal cuota = monto.divide(new BigDecimal(n), 2, RoundingMode.HALF_UP);
                        if ((n == 1 || cuota.compareTo(CUOTA_MINIMA) >= 0) && (maximo == null || n <= maximo)) {
                            opciones.add(new PayerCost(n, cuota));
                        }
                    }
                    List<Installment> lista = new ArrayList<>();
                    lista.add(new Installment(opciones));
                    return respuesta(lista);
                }
            };
        }
        // Any other service interface throws here, unlike Retrofit's create, which builds a client
        // for any interface it is given.
        throw new IllegalArgumentException("Servicio desconocido: " + servicio.getName());
    }

    /** La marca de la tarjeta por sus primeros dígitos, o null. */
    private static String marca(String numero) {
        if (numero.startsWith("4")) return "visa";
        if (numero.length() >= 2) {
            int dos = Integer.parseInt(numero.substring(0, 2));
            if (dos >= 51 && dos <= 55) return "master";
            if (dos == 34 || dos == 37) return "amex";
            if (dos == 36 || dos == 38) return "diners";
            if (numero.length() >= 4) {
                int cuatro = Integer.parseInt(numero.substring(0, 4));
                if (cuatro >= 2221 && cuatro <= 2720) return "master";
            }
        }
        return null;
    }

    private static String revisarTarjeta(CardToken t) {
        String numero = t.numero == null ? "" : t.numero.replaceAll("[ -]", "");
        if (!numero.matches("[0-9]{13,19}") || !luhn(numero) || marca(numero) == null) {
            return "invalid card_number";
        }
        if (t.mes < 1 || t.mes > 12) {
            return "invalid expiration_month";
        }
        int anio = t.anio < 100 ? 2000 + t.anio : t.anio;
        Calendar hoy = Calendar.getInstance();
        if (anio < hoy.get(Calendar.YEAR) || (anio == hoy.get(Calendar.YEAR) && t.mes < hoy.get(Calendar.MONTH) + 1)) {
            return "expired card";
        }
        int largoCodigo = "amex".equals(marca(numero)) ? 4 : 3;
        if (t.codigo == null || !t.codigo.matches("[0-9]{" + largoCodigo + "}")) {
            return "invalid security_code";
        }
        if (t.titular == null || t.titular.trim().isEmpty()) {
            return "invalid cardholder name";
        }
        if (!DOCUMENTOS.contains(t.tipoDocumento) || t.numeroDocumento == null || !t.numeroDocumento.matches("[0-9A-Za-z]{5,20}")) {
            return "invalid identification";
        }
        return null;
    }

    private static boolean luhn(String numero) {
        int suma = 0;
        boolean doble = false;
        for (int i = numero.length() - 1; i >= 0; i--) {
            int d = numero.charAt(i) - '0';
            if (doble) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            suma += d;
            doble = !doble;
        }
        return suma % 10 == 0;
    }

    private static String nuevoToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Integer.toHexString(azar.nextInt(16)));
        }
        return sb.toString();
    }

    /**
     * The value reaches the callback through a post to the main looper, so it arrives after the
     * current main-thread work ends rather than after a network round trip.
     */
    private static <T> MPCall<T> respuesta(final T valor) {
        return new MPCall<T>() {
            @Override
            public void enqueue(final Callback<T> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.success(valor);
                    }
                });
            }
        };
    }

    private static <T> MPCall<T> falla(final String mensaje) {
        return new MPCall<T>() {
            @Override
            public void enqueue(final Callback<T> callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failure(new ApiException(mensaje));
                    }
                });
            }
        };
    }
}
