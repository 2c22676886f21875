/*
 * Business-logic contract for signing in with an email user, a Google account or a Facebook login
 * result, plus whatever IBaseBL declares.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Usuario;

public interface IIniciarSesionBL extends IBaseBL {

    void iniciarSesionCorreo(Usuario usuario);
    void iniciarSesionGoogle(GoogleSignInAccount cuenta);
    void iniciarSesionFacebook(LoginResult loginResult);
}
