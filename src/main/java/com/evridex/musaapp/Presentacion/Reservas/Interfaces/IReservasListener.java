/*
 * Callback contract extending IBaseListener that hands an ArrayList of Reserva objects to
 * reservas.
 */
package com.evridex.musaapp.Presentacion.Reservas.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Reserva;

import java.util.ArrayList;

public interface IReservasListener extends IBaseListener {
    void reservas(ArrayList<Reserva> reservas);
}
