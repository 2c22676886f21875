/*
 * Presenter for the show-building screen: it forwards the view's requests and stopListener to an
 * ArmarShowBL it creates, and receives that logic's results through the inner AccionesArmarShow,
 * which relays each call to the view unchanged. It keeps no state beyond the view, the context and
 * the logic object.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.SolicitudShow;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowBL;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowListener;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowView;

public class ArmarShowPresenter implements IArmarShowPresenter
{
    private IArmarShowView view;
    private Context context;
    private IArmarShowBL modelo;

    public ArmarShowPresenter(Context context, IArmarShowView view)
    {
        this.view = view;
        this.context = context;
        modelo = new ArmarShowBL(context,new AccionesArmarShow());
    }

    @Override
    public void traerGeneros()
    {
        modelo.traerGeneros();
    }

    @Override
    public void traerTiposShows()
    {
        modelo.traerTiposShows();
    }

    @Override
    public void enviarSolicitud(SolicitudShow solicitud)
    {
        modelo.enviarSolicitud(solicitud);
    }

    @Override
    public void stopListener()
    {
        modelo.stopListener();
    }

    /**
     * An inner, non-static class so its callbacks can reach the outer view field; one instance is
     * created, in the constructor.
     */
    public class AccionesArmarShow implements IArmarShowListener
    {

        @Override
        public void mensaje(String mensaje) {
            view.mensaje(mensaje);
        }

        @Override
        public void generos(Recursos recursos)
        {
            view.generos(recursos);
        }

        @Override
        public void tipoShow(Recursos recursos) {
            view.tipoShow(recursos);
        }

        @Override
        public void solicitudEnviada() {
            view.solicitudEnviada();
        }

        @Override
        public void fallaEnviando() {
            view.fallaEnviando();
        }

        /**
         * Not declared in IArmarShowListener, so it overrides a method from IBaseListener; the
         * NoInternet case of ArmarShowBL.falla reaches the view through it.
         */
        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }
}
