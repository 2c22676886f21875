/*
 * Thin presenter that creates a MapaBL and forwards cargarInfoMapa, actualizarPosMapa and
 * stopListener to it unchanged. The business layer's only callback, errorInternet, comes back
 * through the private AccionesListener. It is passed on to the view, which in MapaFragment becomes
 * errorSinInternet.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaListener;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaView;

public class MapaPresenter implements IMapaPresenter {
    private FragmentActivity context;
    private IMapaView mapaView;
    private IMapaBL mapaBL;

    public MapaPresenter (FragmentActivity context, IMapaView mapaView){
        this.context = context;
        this.mapaView = mapaView;
        mapaBL = new MapaBL(context, new AccionesListener());
    }

    @Override
    public void cargarInfoMapa(String idTransaccion, String foto, GoogleMap mapa) {
        mapaBL.cargarInfoMapa(idTransaccion, foto, mapa);
    }

    @Override
    public void actualizarPosMapa() {
        mapaBL.actualizarPosMapa();
    }

    @Override
    public void stopListener() {
        mapaBL.stopListener();
    }

    /**
     * As an inner class it reads mapaView of the enclosing presenter when the business layer calls
     * it.
     */
    private class AccionesListener implements IMapaListener {
        @Override
        public void errorInternet() {
            mapaView.errorInternet();
        }
    }
}
