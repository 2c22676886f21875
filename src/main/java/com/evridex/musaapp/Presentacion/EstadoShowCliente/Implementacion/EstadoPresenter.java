/*
 * Presenter that forwards cargarInfo, sonidoListo and stopListener straight to an EstadoBL it
 * creates. It relays results back to the view through a private AccionesListener. The business
 * layer never holds the view; it only calls the listener, which calls the matching IEstadoView
 * method.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoListener;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoView;

public class EstadoPresenter implements IEstadoPresenter {
    private FragmentActivity context;
    private IEstadoView estadoView;
    private IEstadoBL estadoBL;

    public EstadoPresenter (FragmentActivity context, IEstadoView estadoView){
        this.context = context;
        this.estadoView = estadoView;
        // The listener is an inner class that reads estadoView when it is called, so the view
        // field must be set before this line, as it is above.
        estadoBL = new EstadoBL(context, new AccionesListener());
    }

    @Override
    public void cargarInfo() {
        estadoBL.cargarInfo();
    }

    @Override
    public void sonidoListo(String sonido) {
        estadoBL.sonidoListo(sonido);
    }

    @Override
    public void stopListener() {
        estadoBL.stopListener();
    }

    private class AccionesListener implements IEstadoListener{
        @Override
        public void infoTransaccion(TransaccionCliente transaccionCliente) {
            estadoView.infoTransaccion(transaccionCliente);
        }

        @Override
        public void sinShowActivo() {
            estadoView.sinShowActivo();
        }

        @Override
        public void errorInternet() {
            estadoView.errorInternet();
        }
    }
}
