package com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaListener;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaView;

/**
 * El presenter es el encargado de controlar la interacción entre la vista y el BL.
 * el BL es el encargado de hacer todo el procesamiento/logica contator con el repo
 * y nunca con el presenter.
 */
public class SalidaPresenter implements ISalidaPresenter {

    private ISalidaView salidaView;
    private ISalidaBL salidaBL;
    private FragmentActivity context;


    /**
     * The BL is built here with AccionesListener, so its callbacks come back through the presenter
     * instead of reaching the view directly.
     */
    public SalidaPresenter(FragmentActivity context, ISalidaView salidaView) {
        this.context=context;
        this.salidaView=salidaView;
        salidaBL=new SalidaBL(context,new AccionesListener());
    }

    //region implementacion del listener entre el BL y el presenter
    private class AccionesListener implements ISalidaListener{

        @Override
        public void errorInternet() {
            // Relays the BL's no-internet signal unchanged to the view.
            salidaView.errorInternet();
        }
    }
    //endregion
}
