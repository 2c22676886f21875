/*
 * Connects the order-history view to MisPedidosBL. The view's requests go straight to the model,
 * and the model's results come back through an inner listener that forwards them to the view. The
 * presenter keeps no list state of its own. stopListener must be called when the view goes away so
 * the model's repository stops reporting.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.HistorialPedidos;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosListener;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosView;

import java.util.ArrayList;

public class MisPedidosPresenter implements IMisPedidosPresenter {

    private Context context;
    private IMisPedidosView view;
    private IMisPedidosBL model;

    public MisPedidosPresenter(Context context, IMisPedidosView vista) {
        this.view = vista;
        this.context = context;
        // The inner listener is non-static so it can reach the view field set just above.
        this.model = new MisPedidosBL(context, new AccionesMisPedidosPresenter());
    }

    @Override
    public void listaDePedidos() {
        model.listaDePedidos();

    }

    @Override
    public void listaDeReservas() {
        model.listaDeReservas();
    }


    @Override
    public void stopListener() {
        model.stopListener();
    }


    public class AccionesMisPedidosPresenter implements IMisPedidosListener{

        @Override
        public void errorInternet() {
            view.errorInternet();
        }

        @Override
        public void listaDePedidos(ArrayList<HistorialPedidos> listDatos) {
            // Both order and reservation lists arrive here and are shown through the view's
            // listaDirecciones.
            view.listaDirecciones(listDatos);
        }
    }

}
