/*
 * Business-logic contract for the van musicians feature, extending IBaseBL: it lists packages by
 * category, requests a selected ArtistaVan with category, description and delivery address, and
 * removes a service by list position, each in a Ya and a reservation form.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.ArtistaVan;

public interface IMusicosVanBL extends IBaseBL {
    void listaPaquetesYa(String categoria);
    void listaPaquetesReservas(String categoria);
    void solicitarMusicoYa(ArtistaVan artistaVanSeleccionado, String categoria, String descripcion, String direccionEnvio);
    void solicitarMusicoReservar(ArtistaVan artistaVanSeleccionado, String categoria, String descripcion, String direccionEnvio);
    void elimiarServicioPedirYa(String posicionMusicoLista, ArtistaVan artistaVanSeleccionado);
    void elimiarServicioReserva(String posicionMusicoLista, ArtistaVan artistaVanSeleccionado);
}
