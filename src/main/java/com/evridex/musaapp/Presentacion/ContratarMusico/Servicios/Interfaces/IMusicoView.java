/*
 * Declares the view callbacks for a musician's profile: artist data, members and songs arrive as
 * separate calls, plus the favorite lookup result as a string and a notificarVan signal.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Modelos.Integrante;

import java.util.ArrayList;

public interface IMusicoView extends IBaseView {

    void infoMusico(Artista artista);

    void integrantes(ArrayList<Integrante> integrantes);

    void canciones(ArrayList<ArtistaCancion> artistaCanciones);

    void favoritoBuscado(String fav);

    void notificarVan();


}
