/*
 * Presenter for the address map screen: it builds the business-logic object with an inner
 * listener, which passes the internet error straight to the view, so a "NoInternet" failure goes
 * from the BL to AccionesDireccionListener and then to IMapaDireccionView.errorInternet.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces.IMapaDireccionBL;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces.IMapaDireccionListener;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces.IMapaDireccionPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces.IMapaDireccionView;

public class MapaDireccionDireccionPresenter implements IMapaDireccionPresenter{
    private IMapaDireccionBL mapaBL;
    private IMapaDireccionView mapaView;
    private FragmentActivity context;

    public MapaDireccionDireccionPresenter(FragmentActivity context, IMapaDireccionView mapaView){
        this.context = context;
        this.mapaView = mapaView;
        mapaBL = new MapaDireccionDireccionBL(context, new AccionesDireccionListener());

    }

    /**
     * A non-static inner class, so it can reach the enclosing presenter's mapaView field.
     */
    private class AccionesDireccionListener implements IMapaDireccionListener{
        @Override
        public void errorInternet() {
            mapaView.errorInternet();
        }
    }
}
