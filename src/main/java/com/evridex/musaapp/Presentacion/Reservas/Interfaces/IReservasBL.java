/*
 * Declares buscarReservas on top of IBaseBL for the reservations flow.
 */
package com.evridex.musaapp.Presentacion.Reservas.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IReservasBL extends IBaseBL {
    void buscarReservas();
}
