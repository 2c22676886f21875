/*
 * View navigation targets, either a list of genre names or a musician listing with its artist
 * models.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.MusicoLista;

import java.util.ArrayList;

public interface IMusicosView extends IBaseView {
    void navegarListaGenerosMusicos(ArrayList<String> generos);

    /**
     * Takes the same two lists, in the same order, as IMusicosListener.listaMusicos.
     */
    void navegarListaMusicos(ArrayList<MusicoLista> musicos, ArrayList<Artista> artistas);
}
