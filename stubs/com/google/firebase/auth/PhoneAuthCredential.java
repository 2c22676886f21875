// Stand-in for com.google.firebase.auth.PhoneAuthCredential (firebase-auth, not served): a
// verification id with the SMS code typed for it.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {

    final String idVerificacion;
    private final String codigo;

    PhoneAuthCredential(String idVerificacion, String codigo) {
        super("phone", idVerificacion);
        this.idVerificacion = idVerificacion;
        this.codigo = codigo;
    }

    public String getSmsCode() {
        return codigo;
    }
}
