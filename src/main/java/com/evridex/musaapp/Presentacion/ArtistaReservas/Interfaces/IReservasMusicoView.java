/*
 * View contract whose single method receives the musician's reservation list for display.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ReservaMusico;

import java.util.ArrayList;

//Interface de Vista
public interface IReservasMusicoView extends IBaseView {

    void reservasMusico(ArrayList<ReservaMusico> reservasMusico);

}
