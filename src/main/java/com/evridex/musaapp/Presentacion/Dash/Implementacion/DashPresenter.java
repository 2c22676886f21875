/*
 * Presenter of the dashboard, sitting between the view and DashBL. Each request from the view is
 * forwarded unchanged to the business layer that this class creates. Results come back through the
 * private AccionesListener, which passes each one straight to the view through the matching
 * method.
 */
package com.evridex.musaapp.Presentacion.Dash.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashBL;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashListener;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashPresenter;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashView;

import java.util.ArrayList;

public class DashPresenter implements IDashPresenter {
    private IDashView iDashView;
    private IDashBL iDashBL;
    private Activity context;

    public DashPresenter(Activity context, IDashView iDashView) {
        this.context = context;
        this.iDashView = iDashView;
        // The business layer is built with its own listener, so every callback reaches the view
        // through AccionesListener rather than through this class.
        this.iDashBL = new DashBL(context, new AccionesListener());
    }

    @Override
    public void urlPromociones() {
        this.iDashBL.urlImagenPromocion();
    }

    @Override
    public void artistasDestacados(String ciudad) {
        iDashBL.artistasDestacados(ciudad);
    }

    @Override
    public void artistasMasPedidos(String ciudad) {
        iDashBL.artistasMasPedidos(ciudad);
    }

    @Override
    public void traerInformacion() {
        iDashBL.traerInformacion();
    }

    @Override
    public void enLinea(boolean conectado) {
        iDashBL.enLinea(conectado);
    }

    @Override
    public void pedirToken() {
        this.iDashBL.pedirToken();
    }

    @Override
    public void stopListener() {
        // Passed down to RepoDash.stopListener through DashBL.
        iDashBL.stopListener();
    }

    /**
     * Maps business-layer callbacks onto view methods: urlPromociones becomes listaPromociones,
     * and the other five keep their names.
     */
    private class AccionesListener implements IDashListener {

        @Override
        public void urlPromociones(ArrayList<Promocion> promociones) {
            iDashView.listaPromociones(promociones);
        }

        @Override
        public void artistasDestacados(ArrayList<Artista> artistas) {
            iDashView.artistasDestacados(artistas);
        }

        @Override
        public void artistasMasPedidos(ArrayList<Artista> artistas) {
            iDashView.artistasMasPedidos(artistas);
        }

        @Override
        public void tokenGuardado() {
            iDashView.tokenGuardado();
        }

        @Override
        public void traerInformacion(Usuario usuario) {
            iDashView.traerInformacion(usuario);
        }

        @Override
        public void errorInternet() {
            iDashView.errorInternet();
        }
    }
}
