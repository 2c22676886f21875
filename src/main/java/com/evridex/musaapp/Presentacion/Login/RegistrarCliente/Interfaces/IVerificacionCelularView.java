/*
 * Implemented by VerificacionFragment.AccionesVista, which receives the credential, the
 * verification id, the errors and the SMS status.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces;

import com.google.firebase.auth.PhoneAuthCredential;

public interface IVerificacionCelularView {
    void registroVerificado(PhoneAuthCredential phoneAuthCredential);
    void idVerificacionCel(String verificationId);
    void errorVerificacion();
    void errorInternet();
    void errorMaximoSolicitudes();
    void respuestaSMS(String status);
}
