/*
 * Callbacks the presenter invokes on the screen: artist loaded, show list ready and show deleted.
 * ShowsVirtualesFragment implements them in AccionesVista.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaShows;

import java.util.ArrayList;

public interface IArtistaShowsView extends IBaseView {
    void traerArtista(Artista artistaLogueado);

    void showsArtista(ArrayList<ArtistaShows> shows);

    void eliminarShow();
}
