/*
 * Results of the IRegistrarUsuarioBL operations: verified phone or user, one error per sign-up
 * route, SMS and verification responses, a verification id, cities and a request limit.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces;

import com.google.firebase.auth.PhoneAuthCredential;

import java.util.ArrayList;

public interface IRegistrarUsuarioListener {
    void registroUsuarioVerificado();
    void registroCelVerificado(PhoneAuthCredential phoneAuthCredential);
    void errorVerificacionCel();
    void errorVerificacionFacebook();
    void errorVerificacionGoogle();
    void errorVerificacionCorreo();
    void celYaRegistrado();
    void errorInternet();
    void respuestaVerificacion(String respuesta);
    void respuestaSMS(String status);
    void agregarIdVerificacion(String verificationId);
    void listaCiudades(ArrayList<String> ciudades);
    void errorMaximoSolicitudes();
}
