// Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth, not served): phone
// verification without SMS. verifyPhoneNumber issues a 6-digit code and keeps it here instead of
// sending it (ultimoCodigo reads it back); a malformed number or too many requests for one number
// fail as the real service does. recibirSms plays the phone that gets the SMS and reads it itself
// (auto-retrieval): the verification then completes with the code. Callbacks arrive on the main
// looper.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {

    private static final int MAXIMO_SOLICITUDES = 5;
    private static final PhoneAuthProvider instancia = new PhoneAuthProvider();

    /** idVerificacion -> {teléfono, código} */
    private static final Map<String, String[]> verificaciones = new HashMap<>();
    private static final Map<String, Integer> solicitudes = new HashMap<>();
    private static final Map<String, String> ultimos = new HashMap<>();
    /** idVerificacion -> callbacks de la verificación que espera su SMS */
    private static final Map<String, OnVerificationStateChangedCallbacks> esperando = new HashMap<>();
    private static final SecureRandom azar = new SecureRandom();

    private PhoneAuthProvider() {
    }

    public static PhoneAuthProvider getInstance() {
        return instancia;
    }

    public void verifyPhoneNumber(final String telefono, long espera, TimeUnit unidad, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        final Runnable respuesta;
        synchronized (PhoneAuthProvider.class) {
            if (telefono == null || !telefono.matches("\\+[1-9][0-9]{7,14}")) {
                respuesta = new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_PHONE_NUMBER",
                                "The format of the phone number provided is incorrect."));
                    }
                };
            } else {
                Integer previas = solicitudes.get(telefono);
                int cuenta = previas == null ? 1 : previas + 1;
                solicitudes.put(telefono, cuenta);
                if (cuenta > MAXIMO_SOLICITUDES) {
                    respuesta = new Runnable() {
                        @Override
                        public void run() {
                            callbacks.onVerificationFailed(new FirebaseTooManyRequestsException(
                                    "We have blocked all requests from this device due to unusual activity. Try again later."));
                        }
                    };
                } else {
                    final String id = UUID.randomUUID().toString();
                    String codigo = String.format("%06d", azar.nextInt(1000000));
                    verificaciones.put(id, new String[]{telefono, codigo});
                    ultimos.put(telefono, codigo);
                    esperando.put(id, callbacks);
                    respuesta = new Runnable() {
                        @Override
                        public void run() {
                            callbacks.onCodeSent(id, new ForceResendingToken());
                        }
                    };
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(respuesta);
    }

    public static PhoneAuthCredential getCredential(String idVerificacion, String codigo) {
        return new PhoneAuthCredential(idVerificacion, codigo);
    }

    /** El último código emitido para el número (lo que llegaría por SMS), o null. */
    public static synchronized String ultimoCodigo(String telefono) {
        return ultimos.get(telefono);
    }

    /**
     * Llega el SMS al teléfono y el dispositivo lo lee solo: la última verificación pendiente del
     * número termina con onVerificationCompleted y su código. false si ninguna espera.
     */
    public static boolean recibirSms(String telefono) {
        String id = null;
        final OnVerificationStateChangedCallbacks callbacks;
        synchronized (PhoneAuthProvider.class) {
            for (Map.Entry<String, String[]> v : verificaciones.entrySet()) {
                if (v.getValue()[0].equals(telefono) && v.getValue()[1].equals(ultimos.get(telefono))) {
                    id = v.getKey();
                }
            }
            callbacks = id == null ? null : esperando.remove(id);
        }
        if (callbacks == null) {
            return false;
        }
        final PhoneAuthCredential credencial = new PhoneAuthCredential(id, ultimos.get(telefono));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callbacks.onVerificationCompleted(credencial);
            }
        });
        return true;
    }

    /** El teléfono que la credencial verifica, o null si el id o el código no corresponden. */
    static synchronized String telefonoVerificado(PhoneAuthCredential credencial) {
        String[] v = verificaciones.get(credencial.idVerificacion);
        if (v == null || !v[1].equals(credencial.getSmsCode())) {
            return null;
        }
        return v[0];
    }

    static synchronized void reiniciar() {
        verificaciones.clear();
        solicitudes.clear();
        ultimos.clear();
        esperando.clear();
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credencial);

        public abstract void onVerificationFailed(FirebaseException error);

        public void onCodeSent(String idVerificacion, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }
}
