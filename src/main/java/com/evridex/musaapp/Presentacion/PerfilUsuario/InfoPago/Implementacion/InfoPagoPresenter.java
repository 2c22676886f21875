/*
 * Presenter for the payment-info screen. List requests from the view go straight to InfoPagoBL,
 * and the model's results return through a private inner listener that passes them to the view.
 * The model is created in the constructor and kept for the presenter's lifetime, and stopListener
 * ends its repository listeners.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfoPagoListener;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfoPagoPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfoPagoView;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfopagoBL;

import java.util.ArrayList;

public class InfoPagoPresenter implements IinfoPagoPresenter {

    private IinfopagoBL model;
    private IinfoPagoView view;
    private Context context;

    public InfoPagoPresenter(Context context, IinfoPagoView view){
        this.view = view;
        this.context = context;
        // The inner listener reaches the view through this enclosing presenter instance.
        this.model = new InfoPagoBL(context,new AccionesInfoPagoPresenter());
    }


    @Override
    public void listaDeDirecciones() {
        model.listaDeDirecciones();
    }

    @Override
    public void listaDeTarjetas() {
        model.listaDeTarjetas();
    }

    @Override
    public void stopListener() {
        model.stopListener();
    }

    /**
     * Each callback hands the model's data to the view unchanged.
     */
    private class AccionesInfoPagoPresenter implements IinfoPagoListener{

        @Override
        public void listaDirecciones(ArrayList<Direccion>dir) {
            view.listaDirecciones(dir);
        }

        @Override
        public void listaTarjetas(ArrayList<MetodoPago> tar) {
            view.listaTarjetas(tar);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }
}
