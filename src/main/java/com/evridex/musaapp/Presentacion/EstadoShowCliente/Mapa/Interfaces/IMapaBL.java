/*
 * Declares the business-logic operations for a map: loading map information into a GoogleMap and
 * refreshing its position.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces;

import com.google.android.gms.maps.GoogleMap;
import com.evridex.musaapp.Base.IBaseBL;

public interface IMapaBL extends IBaseBL {
    void cargarInfoMapa(String direccionParcial, String latitud, GoogleMap mapa);
    void actualizarPosMapa();
}
