/*
 * View contract extending IBaseView whose reservas method receives an ArrayList of Reserva
 * objects.
 */
package com.evridex.musaapp.Presentacion.Reservas.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Reserva;

import java.util.ArrayList;

public interface IReservasView extends IBaseView {
    void reservas(ArrayList<Reserva> reservas);
}
