/*
 * Callbacks that deliver a musician listing, paired with artist models, or a list of genre names
 * for navigation.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.MusicoLista;

import java.util.ArrayList;

public interface IMusicosListener extends IBaseListener {
    /**
     * Both lists arrive together in one call, so a receiver gets them as a pair.
     */
    void listaMusicos(ArrayList<MusicoLista> musicos, ArrayList<Artista> artistas);

    void navegarListaGenerosMusicos(ArrayList<String> generos);
}
