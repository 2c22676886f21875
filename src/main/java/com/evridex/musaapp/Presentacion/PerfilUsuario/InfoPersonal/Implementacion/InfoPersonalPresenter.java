/*
 * Connects the personal-info view to InfoPersonalBL. Requests and stopListener go down to the
 * business layer, and its results come back through the inner AccionesInfoPersonalPresenter, which
 * forwards each one to the view unchanged.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalListener;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalView;

public class InfoPersonalPresenter implements IinfoPersonalPresenter {

    private IinfoPersonalBL model;
    private IinfoPersonalView view;
    private Context context;

    public InfoPersonalPresenter(Context context, IinfoPersonalView view) {
        this.view = view;
        this.context = context;

        // The BL is built here with the inner listener, so the presenter owns both ends and needs
        // no setter to wire them.
        model = new InfoPersonalBL(context,new AccionesInfoPersonalPresenter());
    }

    @Override
    public void listaDeDatos() {
        model.listaDeDatos();
    }

    @Override
    public void stopListener() {
        model.stopListener();
    }

    /**
     * Non-static, so each call reads the enclosing presenter's view field.
     */
    public class AccionesInfoPersonalPresenter implements IinfoPersonalListener {

        @Override
        public void listaDeDatos(Usuario datos) {
            view.listaDeDatos(datos);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }
}
