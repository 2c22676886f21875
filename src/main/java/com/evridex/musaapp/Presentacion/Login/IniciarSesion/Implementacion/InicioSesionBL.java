/*
 * Drives login by email, Facebook or Google in two steps. Each entry method passes its input to
 * RepoLogin with a tag and this object as callback, and a successful login then triggers a role
 * lookup whose Usuario result goes to the listener. Failures come back through falla and are
 * mapped by tag to the matching listener error method.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionBL;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoLogin;

public class InicioSesionBL implements IIniciarSesionBL{


    /**
     * Built from the activity in the constructor; each request carries a tag so exito and falla
     * can tell which call finished.
     */
    private RepoLogin repoLogin;

    private IIniciarSesionListener listener;
    private FragmentActivity context;

    private int ci=0, ce=0;



    public InicioSesionBL(FragmentActivity context, IIniciarSesionListener listener) {

        this.context = context;
        this.listener = listener;

        repoLogin = new RepoLogin(context);
    }

    @Override
    public void iniciarSesionCorreo(Usuario u) {

        repoLogin.iniciarSesionCorreo(u, this, "InicioSesionCorreo");
    }

    @Override
    public void iniciarSesionFacebook(LoginResult l) {
        repoLogin.iniciarSesionFacebook(l, this, "InicioSesionFacebook");
    }

    @Override
    public void iniciarSesionGoogle(GoogleSignInAccount l) {

        repoLogin.iniciarSesionGoogle(l, this, "InicioSesionGoogle");
    }

    @Override
    public void stopListener() {

    }

    @Override
    public void exito(String tag, Object data) {


        switch (tag){

            case "InicioSesionCorreo":
            case "InicioSesionGoogle":
            case "InicioSesionFacebook":

                // All three login tags lead to the same role request, so confirmAuth is reached
                // only after both calls succeed.
                repoLogin.getUserRole(this, "getUserRole");

                break;

            case "getUserRole":

                // The getUserRole result is cast to Usuario; any other type would throw
                // ClassCastException here.
                Usuario u = (Usuario) data;

                listener.confirmAuth(u);


                break;
        }
    }

    @Override
    public void falla(String tag) {

        switch (tag){

            case "informacionPersonalIncorrecta":

                listener.errorAuthCorreo();

                break;

            case "errorFacebook":

                listener.errorAuthFacebook();

                break;

            case "errorGoogle":

                listener.errorAuthGoogle();

                break;

            case "NoInternet":

                listener.noInternet();

                break;

            case "correoDesconocido":

                listener.errorCorreoDesconocido();

                break;


            // A failed role lookup is reported the same way as a missing registration; tags not
            // listed here reach no listener method.
            case "getUserRole":
            case "faltaRegistro":

                listener.faltaRegistroUsuario();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object data) {


    }
}
