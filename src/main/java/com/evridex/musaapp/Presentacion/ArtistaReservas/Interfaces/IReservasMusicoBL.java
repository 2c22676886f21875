/*
 * Business-logic contract with one call that fetches the musician's reservations.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

//Interface de Business Logic
public interface IReservasMusicoBL extends IBaseBL {

    void buscarReservasMusico();

}
