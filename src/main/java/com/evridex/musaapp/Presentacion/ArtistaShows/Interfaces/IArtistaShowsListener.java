/*
 * Result callbacks: the logged-in artist, a list of shows and a completed deletion. It extends the
 * base listener contract.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaShows;

import java.util.ArrayList;

public interface IArtistaShowsListener extends IBaseListener {
    void traerArtista(Artista artistaLogueado);

    void showsArtista(ArrayList<ArtistaShows> shows);
    void eliminarShow();
}
