/*
 * Sits between the profile view and PerfilUsuarioBL. Each view request is forwarded unchanged to
 * the model, and results come back through an inner listener that relays them to the view. The
 * model is built in the constructor with that listener, so view and model never hold each other
 * directly.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.Implementacion;

import android.content.Context;
import android.net.Uri;

import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioListener;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioView;

public class PerfilUsuarioPresenter implements IPerfilUsuarioPresenter {

    private IPerfilUsuarioBL model;
    private IPerfilUsuarioView view;
    private Context context;


    public PerfilUsuarioPresenter(Context context, IPerfilUsuarioView view){
        this.view = view;
        this.context = context;

        // The inner class is non-static, so its callbacks can reach this presenter's view field.
        this.model = new PerfilUsuarioBL(context,new AccionesPerfilUsuarioPresenter());
    }

    @Override
    public void EliminarDeFavoritos(String id) {
        model.EliminarDeFavoritos(id);
    }

    @Override
    public void eliminarDireccion(String id) {
        model.eliminarDireccion(id);
    }

    @Override
    public void eliminarTarjeta(String id) {
        model.eliminarTarjeta(id);
    }

    @Override
    public void cambiarFoto(Uri uri) {
        model.cambiarFoto(uri);
    }

    @Override
    public void stopListener() {
        model.stopListener();
    }


    /**
     * Gets model callbacks and forwards each one to the view with the same arguments.
     */
    public class AccionesPerfilUsuarioPresenter implements IPerfilUsuarioListener{


        @Override
        public void errorInternet() {
            view.errorInternet();
        }

        @Override
        public void verFoto(Uri uri) {
            view.verFoto(uri);
        }


    }
}
