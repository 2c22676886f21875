/*
 * Declares the callbacks that return service results: the artist's data, its members, songs and
 * packages, the favorite lookup as a string, and a signal that a service was added.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Modelos.Integrante;
import com.evridex.musaapp.Modelos.Paquete;

import java.util.ArrayList;

public interface IServiciosListener extends IBaseListener {

    void infoMusico(Artista artista);

    void integrantes(ArrayList<Integrante> integrantes);

    void canciones(ArrayList<ArtistaCancion> artistaCanciones);

    void listaPaquetes(ArrayList<Paquete> paquetes);

    void favoritoBuscado(String fav);

    void servicioAgregado();
}
