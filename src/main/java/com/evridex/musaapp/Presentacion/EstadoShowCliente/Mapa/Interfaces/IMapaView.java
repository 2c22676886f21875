/*
 * View contract for the map screen, adding nothing beyond IBaseView.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

public interface IMapaView extends IBaseView {
}
