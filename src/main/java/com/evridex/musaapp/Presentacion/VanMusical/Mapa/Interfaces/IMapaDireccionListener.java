/*
 * Listener contract for the address-map logic, adding nothing to IBaseListener.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;

public interface IMapaDireccionListener extends IBaseListener{

}
