/*
 * Presenter contract with one call that starts the reservation search.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

//Interface de Presentador
public interface IReservasMusicoPresenter extends IBasePresenter {

    void buscarReservas();

}
