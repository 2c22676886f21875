/*
 * Presenter contract for the payment flow. It holds the same ten operations as IPagosBL under the
 * same names: payment and proposal lookups, installment queries, the pagarServicio variants,
 * postponement payment, payment-user creation, payment-method listing and user information. Every
 * method returns void.
 */
package com.evridex.musaapp.Presentacion.Pagos.Interfaces;

import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;

public interface IPagosPresenter {

    public void infoPago(String uid , String idMusico , String tipoPago);

    public void infoPagoPropuesta(String uid , String idMusico , String idPropuesta);

    /**
     * The fourth parameter is named idPago here but tipoPago in IPagosBL; only its type and
     * position match.
     */
    public void obtenerCuotasPago(final String bin, final double monto , final int cantidadPersonas,
                                  final String idPago);

    public void pagarServicioReserva(final ArtistaVan artistaVan, final MetodoPago metodoPago,
                                     final String idPago);

    public void pagarServicioYa(final ArtistaVan artistaVan, final MetodoPago metodoPago,
                                final String idPago);

    public void pagarServicioPropuesta(final ArtistaVan artistaVan, final MetodoPago metodoPago,
                                       final String idPago);

    /**
     * These names differ from IPagosBL's pagarAplazarShow (idPago, aplazamiento, metodoPago,
     * tipoPago); only the types and positions line up.
     */
    public void pagarAplazarShow(final String idUsuario, final Aplazamientos aplazamiento ,
                                 final MetodoPago metodoPago, final String idShow);

    public void metodosPago();

    void crearUsuarioPago(final String idUsuario, final String email);

    void traerInformacion();

}
