/*
 * Presenter contract for the address map; it declares no methods.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces;

public interface IMapaDireccionPresenter{

}
