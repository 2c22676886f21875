/*
 * Listener contract for the map screen, adding nothing beyond IBaseListener.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;

public interface IMapaListener extends IBaseListener {
}
