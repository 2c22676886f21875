/*
 * Stands between the sign-in view and InicioSesionBL: requests go down to the business layer, and
 * results come back through AccionesListener and are forwarded to the view. E-mail input is
 * wrapped in a Usuario, while Google and Facebook results pass through unchanged. The BL is built
 * in the constructor with AccionesListener, so each presenter owns its own BL, and each error
 * callback maps one to one onto a view method.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionBL;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionListener;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionPresenter;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionView;
import com.evridex.musaapp.Utilidades.Constantes;

/**
 * Checks the e-mail form before handing it to the business layer, and turns the role read after a
 * successful sign-in into the screen of that role.
 */
public class InicioSesionPresenter implements IIniciarSesionPresenter {

    // Vista
    private IIniciarSesionView iniciarSesionView;

    // Contexto
    private FragmentActivity context;

    // BL
    private IIniciarSesionBL iniciarSesionBL;

    /**
     * The context is only handed on to the BL; the presenter itself does not use it.
     */
    public InicioSesionPresenter(FragmentActivity context, IIniciarSesionView iniciarSesionView) {
        this.context = context;
        this.iniciarSesionView = iniciarSesionView;
        iniciarSesionBL = new InicioSesionBL(context, new AccionesListener());
    }

    @Override
    public void iniciarSesionCorreo(String correo, String password) {
        // An empty field never reaches the repository; it gets the same error as a rejected sign-in.
        if (correo.isEmpty() || password.isEmpty()) {
            // With a trimmed e-mail, "   " arrives as "" and ends here, but a password of spaces
            // is sent on.
            iniciarSesionView.errorAuthCorreo();
        } else {
            // Only correo and clave are set on the Usuario; the BL receives nothing else.
            Usuario usuario = new Usuario();
            usuario.correo = correo;
            usuario.clave = password;
            iniciarSesionBL.iniciarSesionCorreo(usuario);
        }
    }

    @Override
    public void iniciarSesionGoogle(GoogleSignInAccount cuenta) {
        // Passed on unchanged; validating the account is left to the BL.
        iniciarSesionBL.iniciarSesionGoogle(cuenta);
    }

    @Override
    public void iniciarSesionFacebook(LoginResult loginResult) {
        iniciarSesionBL.iniciarSesionFacebook(loginResult);
    }

    private class AccionesListener implements IIniciarSesionListener {

        /**
         * Sign-in confirmed without a Usuario leads straight to the generic dash.
         */
        @Override
        public void confirmAuth() {
            iniciarSesionView.confirmAuth();
        }

        /**
         * The rol of the usuarios document picks the next screen; a role no case names is taken
         * as a plain sign-in.
         */
        @Override
        public void confirmAuth(Usuario usuario) {
            // The numeric rol is turned into a Roles value, and gotoUserDash and gotoArtistDash
            // get the original number back.
            switch (Constantes.Roles.getById(usuario.rol)) {
                case CLIENTE:
                    iniciarSesionView.gotoUserDash(usuario.rol);
                    break;
                case ARTISTA:
                    iniciarSesionView.gotoArtistDash(usuario.rol);
                    break;
                // All three pending variants share one waiting screen.
                case ARTISTA_PENDIENTE:
                case ARTISTA_PENDIENTE_PA:
                case ARTISTA_PENDIENTE_PR:
                    iniciarSesionView.gotoPendingStatus();
                    break;
                case ARTISTA_RECHAZADO:
                    iniciarSesionView.gotoRejectedArtist();
                    break;
                // An artist pending without data is sent to the approved-artist screen.
                case ARTISTA_PENDIENTE_SIN_DATOS:
                    iniciarSesionView.gotoApprovedArtist();
                    break;
                default:
                    iniciarSesionView.confirmAuth();
                    break;
            }
        }

        @Override
        public void errorAuthGoogle() {
            // Every error callback below forwards to the view method of the same name.
            iniciarSesionView.errorAuthGoogle();
        }

        @Override
        public void errorAuthFacebook() {
            iniciarSesionView.errorAuthFacebook();
        }

        @Override
        public void faltaRegistroUsuario() {
            iniciarSesionView.faltaRegistroUsuario();
        }

        @Override
        public void noInternet() {
            iniciarSesionView.noInternet();
        }

        @Override
        public void errorCorreoDesconocido() {
            iniciarSesionView.errorCorreoDesconocido();
        }

        @Override
        public void errorAuthCorreo() {
            iniciarSesionView.errorAuthCorreo();
        }
    }
}
