/*
 * Business-logic contract for the payment flow, extending IBaseBL. It covers loading payment and
 * proposal details, querying installments for a card, the three pagarServicio variants and
 * postponement payment, creating a payment user, listing payment methods and loading user
 * information. Every method returns void, so none hands data back directly.
 */
package com.evridex.musaapp.Presentacion.Pagos.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;

public interface IPagosBL extends IBaseBL {

    public void infoPago(String idArtistaVan , String idMusico , String tipoPago);

    public void infoPagoPropuesta(String idArmarShow , String idMusico , String idPropuesta);

    public void obtenerCuotasPago(final String bin, final double monto , final int cantidadPersonas,
                                  final String tipoPago);

    public void pagarServicioReserva(final ArtistaVan artistaVan, final MetodoPago metodoPago,
                                     final String tipoPago);

    public void pagarServicioYa(final ArtistaVan artistaVan, final MetodoPago metodoPago,
                                     final String tipoPago);

    public void pagarServicioPropuesta(final ArtistaVan artistaVan, final MetodoPago metodoPago,
                                     final String tipoPago);

    /**
     * Unlike the three pagarServicio methods, this one takes a payment id and an Aplazamientos
     * rather than an ArtistaVan.
     */
    public void pagarAplazarShow(final String idPago , final Aplazamientos aplazamiento , MetodoPago metodoPago, String tipoPago);

    void crearUsuarioPago(final String idUsuario, final String email);

    void metodosPago();

    void traerInformacion();
}
