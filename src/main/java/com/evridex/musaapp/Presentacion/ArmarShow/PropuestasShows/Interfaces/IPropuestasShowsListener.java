/*
 * Callbacks that deliver proposal results as a list of PropuestasShows, a single ArmarShow or an
 * Artista; IPropuestasShowsView declares the same three methods with the same signatures.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;

import java.util.ArrayList;

public interface IPropuestasShowsListener extends IBaseListener {
    void propuestas(ArrayList<PropuestasShows> propuestas);
    void traerPropuesta(ArmarShow show);
    void traerArtista(Artista show);
}
