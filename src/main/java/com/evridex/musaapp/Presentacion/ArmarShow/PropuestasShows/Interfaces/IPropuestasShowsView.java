/*
 * Screen side of the proposals feature, receiving the same three payloads as
 * IPropuestasShowsListener: the proposal list, one show and one artist.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;

import java.util.ArrayList;

public interface IPropuestasShowsView extends IBaseView {
    void propuestas(ArrayList<PropuestasShows> propuestas);
    void traerPropuesta(ArmarShow show);
    void traerArtista(Artista show);
}
