/*
 * Business logic for password recovery: it sends the email to RepoLogin and turns the repository's
 * tagged callbacks into listener calls. The request passes this object as the callback with the
 * tag "recuperarContrasenia", and exito and falla each switch on the tag they receive.
 */
package com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaBL;
import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoLogin;

public class RecuperarContraseniaBL implements IRecuperarContraseniaBL {

    private RepoLogin repoLogin;

    private FragmentActivity context;
    private IRecuperarContraseniaListener listener;

    public RecuperarContraseniaBL(FragmentActivity context, IRecuperarContraseniaListener listener) {
        this.context = context;
        this.listener = listener;
        repoLogin = new RepoLogin(context);
    }

    @Override
    public void recuperarContrasenia(String correo) {
        // The answer comes back to this object through exito or falla, carrying a tag.
        repoLogin.recuperarContrasenia(correo, this, "recuperarContrasenia");
    }

    @Override
    public void exito(String tag, Object datos) {
        switch (tag){
            case "recuperarContrasenia":
                listener.contraseniaRecuperada();
                break;
        }
    }

    @Override
    public void falla(String tag) {
        // Only the "errorRecContra" tag reaches the listener; any other failure tag is ignored.
        switch (tag){
            case "errorRecContra":
                listener.errorCorreo();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object datos) {

    }

    @Override
    public void stopListener() {

    }
}
