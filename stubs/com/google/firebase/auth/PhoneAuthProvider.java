// Stand-in for com.google.firebase.auth.PhoneAuthProvider (firebase-auth, not served): phone
// verification without SMS. verifyPhoneNumber issues a 6-digit code and keeps it here instead of
// sending it (ultimoCodigo reads it back); a malformed number or too many requests for one number
// fail as the real service does. Callbacks arrive on the main looper.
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
