/*
 * Listener contract extending IBaseListener, with one callback per payment result or lookup.
 * Results include artist and proposal details, approval or rejection, the Customer, saved cards,
 * installment counts, user information and the UsuarioPago id. Its eleven callbacks match
 * IPagoView's signatures, so an implementation can pass each call straight to a view.
 */
package com.evridex.musaapp.Presentacion.Pagos.Interfaces;

import com.mercadopago.android.px.model.Customer;
import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Modelos.UsuarioPago;

import java.util.ArrayList;

public interface IPagosListener extends IBaseListener {

    public void informacionMusico(Artista artista);

    public void informacionShowPropuesta(PropuestasShows show);

    public void informacionPagoPropuesta(ArmarShow armarShow);

    public void pagoAprovado();

    public void pagoRechazado();

    public void infoCustomer(Customer customer);

    public void listaTarjetas(ArrayList<MetodoPago> metodoPagos);

    public void listaCuotas(ArrayList<Integer> cuotas);

    public void informacionPago(ArtistaVan artistaVan);

    void traerInformacion(Usuario usuario);

    void idPago(final UsuarioPago usuarioPago);

}
