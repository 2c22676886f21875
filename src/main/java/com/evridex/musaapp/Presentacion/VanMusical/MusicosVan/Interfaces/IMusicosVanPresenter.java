/*
 * Presenter contract extending IBasePresenter whose six methods match IMusicosVanBL one for one in
 * names and arguments: package listing by category, musician requests with category, description
 * and delivery address, and removal by list position with the selected ArtistaVan.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.ArtistaVan;

public interface IMusicosVanPresenter extends IBasePresenter {
    void listaPaquetesYa(String categoria);
    void listaPaquetesReservas(String categoria);
    void solicitarMusicoYa(ArtistaVan artistaVanSeleccionado, String categoria, String descripcion, String direccionEnvio);
    void solicitarMusicoReservar(ArtistaVan artistaVanSeleccionado, String categoria, String descripcion, String direccionEnvio);
    void elimiarServicioPedirYa(String posicionMusicoLista, ArtistaVan artistaVanSeleccionado);
    void elimiarServicioReserva(String posicionMusicoLista, ArtistaVan artistaVanSeleccionado);
}
