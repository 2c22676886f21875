/*
 * Declares five callbacks: one with no data and four carrying a list of ArmarShow, a single
 * ArmarShow, a PropuestasShows or an Artista. Its methods match IArtistaPropuestasShowsView one
 * for one.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;

import java.util.ArrayList;

public interface IArtistaPropuestasShowsListener extends IBaseListener {

    void confirmacion();

    void propuestas(ArrayList<ArmarShow> showsFecha);

    void traerShow(ArmarShow armarShow);

    void traerPropuesta(PropuestasShows propuestasShows);

    void traeDatosMusico(Artista artista);

}
