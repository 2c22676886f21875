/*
 * Entry points the sign-in view calls: email with raw credentials, or an already obtained Google
 * account or Facebook result.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface IIniciarSesionPresenter {

    void iniciarSesionCorreo(String correo, String password);
    void iniciarSesionGoogle(GoogleSignInAccount cuenta);
    void iniciarSesionFacebook(LoginResult loginResult);
}
