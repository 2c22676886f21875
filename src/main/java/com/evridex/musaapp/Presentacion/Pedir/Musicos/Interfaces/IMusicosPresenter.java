/*
 * Presenter requests for a musician listing by city and genre and for favorite changes, with the
 * same signatures as IMusicosBL.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IMusicosPresenter extends IBasePresenter {
    void listaMusicos(String ciudad, String genero);

    void agregarFavorito (String idMusico, String nombre, double precio, String imagen);
    void quitarFavorito(String idMusico);
}
