/*
 * Callback contract for payment-info results: one method receives a list of MetodoPago cards, the
 * other a list of Direccion addresses.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Modelos.MetodoPago;

import java.util.ArrayList;

public interface IinfoPagoListener extends IBaseListener{

    void listaTarjetas(ArrayList<MetodoPago>tarjetas);

    void listaDirecciones(ArrayList<Direccion>direcciones);
}
