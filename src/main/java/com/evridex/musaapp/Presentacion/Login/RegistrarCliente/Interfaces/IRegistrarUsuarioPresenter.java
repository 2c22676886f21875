/*
 * Operations the registration screens call. VerificacionFragment calls verificarCelular when its
 * view is created and verificarCelServ with channel "sms" for a retry.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface IRegistrarUsuarioPresenter {
    void verificarCelular(String cel, String indicativo);
    /**
     * Takes the verification id together with the entered code, unlike the two-argument
     * IRegistrarUsuarioBL method.
     */
    void verificarCodigo(String verificationId, String codeVerificacion, String numeroTelefono);
    void verificarCelServ(String cel, String indicativo, String canal);
    void registrarseFacebook(LoginResult loginResult, String nombre, String apellido, String indicativo, boolean isChecked);
    void registrarseGoogle(GoogleSignInAccount account, String correo, String nombre, String apellido, boolean isChecked);
    void registrarseCorreo(String correo, String clave, String nombre, String apellido, String numDoc, String tipoDoc, String indicativo, String celular, boolean isChecked);
    void listaCiudades();
}
