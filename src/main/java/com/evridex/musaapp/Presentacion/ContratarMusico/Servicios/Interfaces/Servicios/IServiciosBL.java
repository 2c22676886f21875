/*
 * Declares the business-logic operations for hiring a musician: loading its info and packages, and
 * adding, removing or checking a favorite. It also adds an artist, place and package to the van,
 * through agregarAVanReservar, which also takes a uid, or through agregarAVanPedirYa.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Paquete;

public interface IServiciosBL extends IBaseBL{

    void cargarInfoMusico(String identificadorMusico);

    void listaPaquetes(String identificadorMusico);

    void agregarFavoritos(String currentUid, String identificadorMusico, double calificacion, String fotoArtista);

    void eliminarFavoritos(String identificadorMusico);

    void consultarFavorito(String uidArtista);

    void agregarAVanReservar(Artista artista, String lugar , Paquete paquete, String uid);

    void agregarAVanPedirYa(Artista artista,String lugar,Paquete paquete);




}
