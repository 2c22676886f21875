/*
 * Sits between the show screen and the business layer in both directions. Calls from the fragment
 * are handed unchanged to a ClaveBL created in the constructor. ClaveBL reports back through the
 * private AccionesListener, which passes each event straight on to the IClaveView given at
 * construction. The presenter keeps no state of its own beyond these three references.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClaveBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClaveListener;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClavePresenterMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClaveView;

public class ClavePresenter implements IClavePresenterMusico {
    private FragmentActivity context;
    private IClaveView claveView;
    private IClaveBL claveBL;

    public ClavePresenter(FragmentActivity context, IClaveView claveView) {
        this.context = context;
        this.claveView = claveView;
        // The business layer is given this presenter's listener, so its results come back here
        // before they reach the view.
        this.claveBL = new ClaveBL(context,new AccionesListener());
    }

    @Override
    public void comenzarShow(TransaccionMusico transaccionMusico, String clave) {
        claveBL.comenzarShow(transaccionMusico, clave);
    }

    @Override
    public void terminarShow(TransaccionMusico transaccionMusico) {
        claveBL.terminarShow(transaccionMusico);
    }

    @Override
    public void traerAplazar(String id, String documento) { claveBL.traerAplazar(id,documento); }

    @Override
    public void aplazarShow(Aplazamientos aplazamiento, String idTransaccion,boolean isOriginal) { claveBL.aplazarShow(aplazamiento,idTransaccion, isOriginal);}

    @Override
    public void stopListener() {
        // Ends what the business layer is listening to; the fragment calls this from onDestroy.
        claveBL.stopListener();
    }


    /**
     * Each callback is relayed to the view with nothing added or filtered.
     */
    private class AccionesListener implements IClaveListener {

        @Override
        public void claveEquivocada() {
            claveView.claveEquivocada();
        }

        @Override
        public void solicitudAplazar(Aplazamientos aplazamiento) {
            claveView.solicitudAplazar(aplazamiento);
        }

        @Override
        public void errorInternet() {
            claveView.errorInternet();
        }
    }
}
