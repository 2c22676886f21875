/*
 * Declares seven presenter calls whose names and parameters match IServiciosBL one for one. They
 * cover musician info, packages, adding, removing and checking favorites, and the two ways of
 * putting an artist, place and package in the van.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Paquete;

public interface IServiciosPresenter extends IBasePresenter {

    void cargarInfoMusico(String identificadorMusico);

    void listaPaquetes(String identificadorMusico);

    void agregarFavoritos(String currentUid, String identificadorMusico, double calificacion, String fotoArtista);

    void eliminarFavoritos(String identificadorMusico);

    void consultarFavorito(String uidArtista);

    void agregarAVanReservar(Artista artista, String lugar , Paquete paquete, String uid);

    void agregarAVanPedirYa(Artista artista,String lugar,Paquete paquete);


}
