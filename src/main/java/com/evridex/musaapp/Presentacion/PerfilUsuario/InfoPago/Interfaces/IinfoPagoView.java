/*
 * View contract for the payment-info screen, with one method that receives the loaded card list
 * and one that receives the address list.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Modelos.MetodoPago;

import java.util.ArrayList;

public interface IinfoPagoView extends IBaseView {

    void listaTarjetas(ArrayList<MetodoPago>lista);

    void listaDirecciones(ArrayList<Direccion>lista);
}
