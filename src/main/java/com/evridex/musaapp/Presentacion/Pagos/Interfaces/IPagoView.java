/*
 * Declares the callbacks a payment screen receives from this flow. They carry artist and
 * show-proposal details, the approval or rejection of a payment, the payment Customer, saved cards
 * as MetodoPago, installment counts, the current Usuario and the UsuarioPago id. It has the same
 * eleven signatures as IPagosListener, so one class can implement both interfaces.
 */
package com.evridex.musaapp.Presentacion.Pagos.Interfaces;

import com.mercadopago.android.px.model.Customer;
import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Modelos.UsuarioPago;

import java.util.ArrayList;

public interface IPagoView extends IBaseView {

    void informacionMusico(Artista artista);

    void informacionShowPropuesta(PropuestasShows show);

    void informacionPagoPropuesta(ArmarShow armarShow);

    void pagoAprovado();

    void pagoRechazado();

    void infoCustomer(Customer customer);

    void listaTarjetas(ArrayList<MetodoPago> metodoPagos);

    void listaCuotas(ArrayList<Integer> cuotas);

    void informacionPago(ArtistaVan artistaVan);

    void traerInformacion(Usuario usuario);

    void idPago(UsuarioPago usuarioPago);
}
