/*
 * View contract for the musician search screen: it is told to show the two Artista lists, or to
 * move on to the genre list for a city.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Ciudades;

import java.util.ArrayList;

public interface IMusicosView extends IBaseView {
    void navegarListaMusicos(ArrayList<Artista> musicos, ArrayList<Artista> shows);
    void navegarListaGenerosMusicos(Ciudades ciudad);
}
