/*
 * Presenter contract for the map: load map information from a partial and a full address text, and
 * refresh the map position.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces;

import com.google.android.gms.maps.GoogleMap;
import com.evridex.musaapp.Base.IBasePresenter;

public interface IMapaPresenter extends IBasePresenter {
    void cargarInfoMapa(String direccionParcial, String direccionTextoCompleta, GoogleMap googleMap);
    void actualizarPosMapa();
}
