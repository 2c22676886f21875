/*
 * Connects a card screen's view to TarjetaBL. Each presenter call is passed straight to the
 * business logic, and the private AccionesListener relays each result back to the view unchanged.
 * The presenter builds its own TarjetaBL around that listener, so results reach the view only
 * through it, not through the presenter's public methods.
 */
package com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.mercadopago.android.px.model.Customer;
import com.mercadopago.android.px.model.IdentificationType;
import com.mercadopago.android.px.model.PaymentMethod;
import com.evridex.musaapp.Modelos.Tarjeta;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaBL;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaListener;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaPresenter;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaView;

import java.util.ArrayList;

public class TarjetaPresenter implements ITarjetaPresenter {

    private ITarjetaView iTarjetaView;
    private ITarjetaBL iTarjetaBL;
    private FragmentActivity context;

    public TarjetaPresenter(FragmentActivity context, ITarjetaView iTarjetaView) {
        this.context = context;
        this.iTarjetaView = iTarjetaView;
        // The business logic receives the inner listener rather than the view, so every result
        // passes through AccionesListener first.
        this.iTarjetaBL = new TarjetaBL(context, new AccionesListener());
    }

    @Override
    public void listaMetodosPago() {
        iTarjetaBL.listaMetodosPago();
    }

    @Override
    public void listaIdentificaciones() {
        iTarjetaBL.listaIdentificaciones();
    }

    @Override
    public void agregarTarjeta(String idPago, Tarjeta tarjeta) {
        iTarjetaBL.agregarTarjeta(idPago, tarjeta);
    }

    @Override
    public void crearUsuarioPago(String uid, String email) {
        iTarjetaBL.crearUsuarioPago(uid, email);
    }

    /**
     * As a non-static inner class it reads iTarjetaView from the enclosing presenter. It neither
     * filters nor changes any result.
     */
    private class AccionesListener implements ITarjetaListener {

        @Override
        public void listaMetodosPago(ArrayList<PaymentMethod> listaMetodosPago) {
            iTarjetaView.listaMetodosPago(listaMetodosPago);
        }

        @Override
        public void listaIdentificaciones(ArrayList<IdentificationType> listaIdentificaciones) {
            iTarjetaView.listaIdentificaciones(listaIdentificaciones);
        }

        @Override
        public void tarjetaAgregada() {
            iTarjetaView.tarjetaAgregada();
        }

        @Override
        public void idPago(Customer customer) {
            // The Customer produced by registering a payment customer goes to the view unchanged.
            iTarjetaView.idPago(customer);
        }

        @Override
        public void tarjetaRechazada() {
            iTarjetaView.tarjetaRechazada();
        }

        @Override
        public void errorInternet() {
            iTarjetaView.errorInternet();
        }
    }

}
