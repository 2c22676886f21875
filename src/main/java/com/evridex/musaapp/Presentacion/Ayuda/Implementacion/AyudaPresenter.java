/*
 * Sits between a help view and AyudaBL. The view's calls are forwarded unchanged to the model, and
 * the model's results come back through the inner AyudaListener, which hands each one to the view
 * given to the constructor.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaBL;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaListener;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaPresenter;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaView;

public class AyudaPresenter implements IAyudaPresenter {

    private IAyudaView view;
    private Context context;
    private IAyudaBL model;

    public AyudaPresenter(Context context, IAyudaView view) {
        this.view = view;
        this.context = context;
        // The model gets an AyudaListener rather than the view itself, so results pass back
        // through this presenter.
        model = new AyudaBL(context,new AyudaListener());
    }

    @Override
    public void enviarMensaje(String mensaje, String asunto) {
        model.enviarMensaje(mensaje,asunto);
    }

    @Override
    public void traerInfo() {
        model.traerInfo();
    }

    @Override
    public void stopListener() {
        model.stopListener();
    }

    /**
     * Inner class so each callback reaches the outer presenter's view field.
     */
    class AyudaListener implements IAyudaListener{

        @Override
        public void errorInternet() {
            view.errorInternet();
        }

        @Override
        public void mensajeEnviado() {
            view.mensajeEnviado();
        }

        @Override
        public void errorMensaje() {
            view.errorMensaje();
        }

        @Override
        public void traerInfo(Usuario usuario) {
            view.traerInfo(usuario);
        }
    }
}
