/*
 * Connects the musician show-state screen to EstadoShowMusicoBL in both directions. Every view
 * request is passed unchanged to the BL, and the BL's events come back through a private listener
 * that relays each one to the view. Beyond these two references and the activity, which it only
 * hands to the BL, the presenter keeps no state.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoListener;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoView;

public class EstadoShowMusicoPresenter implements IEstadoShowMusicoPresenter {

    private IEstadoShowMusicoBL estadoBL;
    private IEstadoShowMusicoView estadoView;

    private FragmentActivity context;

    public EstadoShowMusicoPresenter(FragmentActivity context, IEstadoShowMusicoView estadoView) {
        this.context = context;
        this.estadoView = estadoView;
        // Built after estadoView is assigned, with the inner listener as the BL's only route back
        // to the view.
        estadoBL = new EstadoShowMusicoBL(context, new AccionesShowMusicoListener());
    }

    @Override
    public void cargarInfo() {
        estadoBL.cargarInfo();
    }

    @Override
    public void iniciarLocalizacion(TransaccionMusico transaccionMusico) {
        estadoBL.iniciarLocalizacion(transaccionMusico);
    }

    @Override
    public void actaulizarEstado(TransaccionMusico transaccionMusico) {
        estadoBL.actaulizarEstado(transaccionMusico);
    }

    @Override
    public void avisarListo(TransaccionMusico transaccionMusico) {
        estadoBL.avisarListo(transaccionMusico);
    }

    @Override
    public void pararLocalizacion(String uidDocumento) {
        estadoBL.pararLocalizacion(uidDocumento);
    }

    @Override
    public void stopListener() {
        estadoBL.stopListener();
    }

    /**
     * A non-static inner class so it can reach the enclosing presenter's estadoView; each
     * callback, including errorInternet inherited from the base listener, calls the view method of
     * the same name.
     */
    private class AccionesShowMusicoListener implements IEstadoShowMusicoListener {

        @Override
        public void infoTransaccion(TransaccionMusico transaccionMusico) {
            estadoView.infoTransaccion(transaccionMusico);
        }

        @Override
        public void sinShowActivo() {
            estadoView.sinShowActivo();
        }

        @Override
        public void salidaExitosa() {
            estadoView.salidaExitosa();
        }

        @Override
        public void llegadaExitosa() {
            estadoView.llegadaExitosa();
        }

        @Override
        public void errorInternet() {
            estadoView.errorInternet();
        }
    }
}
