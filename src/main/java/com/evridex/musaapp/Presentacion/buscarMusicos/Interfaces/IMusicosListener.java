/*
 * Callback contract through which the business layer hands musician search results, or a chosen
 * city, back to its caller.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Ciudades;

import java.util.ArrayList;

public interface IMusicosListener extends IBaseListener {
    /**
     * Receives two separate Artista lists, one for musicians and one for shows.
     */
    void listaMusicos(ArrayList<Artista> musicos, ArrayList<Artista> shows);
    void navegarListaGenerosMusicos(Ciudades ciudad);
}
