/*
 * Declares the same five callbacks as IArtistaPropuestasShowsListener, with identical names and
 * parameter types, on the view side; none of them returns a value.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;

import java.util.ArrayList;

public interface IArtistaPropuestasShowsView extends IBaseView {

    void confirmacion();

    void propuestas(ArrayList<ArmarShow> showsFecha);

    void traerShow(ArmarShow armarShow);

    void traerPropuesta(PropuestasShows propuestasShows);

    void traeDatosMusico(Artista artista);

}
