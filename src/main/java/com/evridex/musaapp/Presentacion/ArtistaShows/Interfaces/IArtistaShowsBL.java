/*
 * Declares requests for showsArtistaP, showsArtistaV and the artist, plus deletion of a show by
 * its id with a virtual flag.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IArtistaShowsBL extends IBaseBL {
    void showsArtistaP();

    void showsArtistaV();

    void traerArtista();
    void eliminarShow(String idShow,boolean virtual);
}
