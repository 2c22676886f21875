/*
 * Callback contract that receives a musician's reservations as an ArrayList of ReservaMusico
 * objects.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ReservaMusico;

import java.util.ArrayList;

//Interface de Listener
public interface IReservasMusicoListener extends IBaseListener {

    void reservasMusico(ArrayList<ReservaMusico> reservasMusicos);

}
