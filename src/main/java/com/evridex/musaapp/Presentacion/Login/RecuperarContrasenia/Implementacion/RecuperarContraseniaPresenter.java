/*
 * Presenter for password recovery: it checks the email before delegating, then passes the
 * business-logic results on to the view. The constructor builds its own RecuperarContraseniaBL
 * with an inner listener, so results travel from the BL through AccionesListener to the view.
 */
package com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaBL;
import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaListener;
import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaPresenter;
import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaView;

public class RecuperarContraseniaPresenter implements IRecuperarContraseniaPresenter {

    // Vista
    private IRecuperarContraseniaView recuperarContraseniaView;

    // Contexto
    private FragmentActivity context;

    // BL
    private IRecuperarContraseniaBL recuperarContraseniaBL;

    public RecuperarContraseniaPresenter (FragmentActivity context,
                                          IRecuperarContraseniaView recuperarContraseniaView) {

        this.context = context;
        this.recuperarContraseniaView = recuperarContraseniaView;
        // The BL shares the same activity and reports back only through this inner adapter.
        recuperarContraseniaBL = new RecuperarContraseniaBL(context, new AccionesListener());
    }

    @Override
    public void recuperarContrasenia(String correo) {
        // An empty string never reaches the BL: for example "" makes the view receive errorCorreo
        // at once, on the caller's thread.
        if (!correo.isEmpty()) {
            recuperarContraseniaBL.recuperarContrasenia(correo);
        } else {
            recuperarContraseniaView.errorCorreo();
        }
    }

    /**
     * Adapter that forwards each BL result unchanged to the matching view method.
     */
    private class AccionesListener implements IRecuperarContraseniaListener {

        @Override
        public void contraseniaRecuperada() {
            recuperarContraseniaView.contraseniaRecuperada();
        }

        @Override
        public void errorCorreo() {
            recuperarContraseniaView.errorCorreo();
        }
    }

}
