package com.evridex.musaapp.Presentacion.Pagos.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.mercadopago.android.px.model.Customer;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Modelos.UsuarioPago;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagoView;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagosBL;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagosListener;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagosPresenter;

import java.util.ArrayList;

/**
 * This presenter only delegates: view requests go to PagosBL unchanged, and results come back
 * through AccionesListener to iPagoView.
 */
public class PagosPresenter implements IPagosPresenter {

    //region Variables

    private FragmentActivity context;
    // Vista relacionada con el presenter
    private IPagoView iPagoView;
    // Caso de uso del presenter
    private IPagosBL iPagosBL;

    //endregion

    //region Lifecycle

    public PagosPresenter(FragmentActivity context, IPagoView iPagoView) {
        this.context = context;
        this.iPagoView = iPagoView;
        // The business layer is given a listener bound to this presenter, so every result reaches
        // this presenter's iPagoView.
        this.iPagosBL = new PagosBL(context, new AccionesListener());
    }

    /**
     * Se solicita la información del pago
     */
    @Override
    public void infoPago(String idShow, String uid, String referenciaUsuario) {
        iPagosBL.infoPago(idShow, uid, referenciaUsuario);
    }

    /**
     * Se solicita la información del pago de la propuesta
     *
     * @param idPropuesta ID de la propuesta
     */
    @Override
    public void infoPagoPropuesta(String idPropuesta, String uid, String idMusico) {
        iPagosBL.infoPagoPropuesta(idPropuesta, uid, idMusico);
    }

    /**
     * @param artistaVan ArtistaVan con el artista y la información del pago
     * @param metodoPago Medio de pago utilizado
     * @param idPago     Id generado en Mercado Pago para el pago
     */
    @Override
    public void pagarServicioYa(ArtistaVan artistaVan, MetodoPago metodoPago, String idPago) {
        iPagosBL.pagarServicioYa(artistaVan, metodoPago, idPago);
    }

    @Override
    public void pagarAplazarShow(String transaccion, Aplazamientos aplazamiento, MetodoPago metodoPago, String idPago) {
        iPagosBL.pagarAplazarShow(transaccion, aplazamiento, metodoPago, idPago);
    }

    /**
     * @param artistaVan ArtistaVan con el artista y la información del pago
     * @param metodoPago Medio de pago utilizado
     * @param idPago     Id generado en Mercado Pago para el pago
     */
    @Override
    public void pagarServicioReserva(ArtistaVan artistaVan, MetodoPago metodoPago, String idPago) {
        iPagosBL.pagarServicioReserva(artistaVan, metodoPago, idPago);
    }

    /**
     * @param artistaVan ArtistaVan con el artista y la información del pago
     * @param metodoPago Medio de pago utilizado
     * @param idPago     Id generado en Mercado Pago para el pago
     */
    @Override
    public void pagarServicioPropuesta(ArtistaVan artistaVan, MetodoPago metodoPago, String idPago) {
        iPagosBL.pagarServicioPropuesta(artistaVan, metodoPago, idPago);
    }

    @Override
    public void crearUsuarioPago(String token, String correo) {
        // token is passed as the client id for the Mercado Pago customer registration.
        iPagosBL.crearUsuarioPago(token, correo);
    }

    @Override
    public void traerInformacion() {
        iPagosBL.traerInformacion();
    }

    @Override
    public void metodosPago() {
        iPagosBL.metodosPago();
    }

    @Override
    public void obtenerCuotasPago(String identificacion, double cargo, int cuotas, String payment) {
        // identificacion is passed on as the card bin for the installment query.
        iPagosBL.obtenerCuotasPago(identificacion, cargo, cuotas, payment);
    }

    //endregion

    //region Acciones del listener de los datos
    private class AccionesListener implements IPagosListener {

        /**
         * Every callback of this inner listener forwards its argument unchanged to iPagoView.
         */
        @Override
        public void informacionPago(ArtistaVan artistaVan) {
            iPagoView.informacionPago(artistaVan);
        }

        @Override
        public void informacionPagoPropuesta(ArmarShow armarShow) {
            iPagoView.informacionPagoPropuesta(armarShow);
        }

        @Override
        public void informacionMusico(Artista artista) {
            iPagoView.informacionMusico(artista);
        }

        @Override
        public void informacionShowPropuesta(PropuestasShows propuestasShows) {
            iPagoView.informacionShowPropuesta(propuestasShows);
        }

        @Override
        public void listaTarjetas(ArrayList<MetodoPago> metodoPagos) {
            // This callback fires for the first reply and again for each update, so the view may
            // receive the card list more than once.
            iPagoView.listaTarjetas(metodoPagos);
        }

        @Override
        public void infoCustomer(Customer customer) {
            iPagoView.infoCustomer(customer);
        }

        @Override
        public void idPago(UsuarioPago usuarioPago) {
            // Like the card list, the payment id can arrive several times, once per update.
            iPagoView.idPago(usuarioPago);
        }

        @Override
        public void listaCuotas(ArrayList<Integer> listaCuotas) {
            // Installment counts arrive already parsed to integers by PagosBL.
            iPagoView.listaCuotas(listaCuotas);
        }

        @Override
        public void pagoAprovado() {
            // This callback is reached only when the payment registration returns exactly
            // "approved".
            iPagoView.pagoAprovado();
        }

        @Override
        public void traerInformacion(Usuario usuario) {
            iPagoView.traerInformacion(usuario);
        }

        @Override
        public void pagoRechazado() {
            // A rejection arrives both for a non-approved result and for a failed registration
            // request.
            iPagoView.pagoRechazado();
        }

        @Override
        public void errorInternet() {
            // Reached only for failures tagged "NoInternet".
            iPagoView.errorInternet();
        }
    }

    //endregion

}
