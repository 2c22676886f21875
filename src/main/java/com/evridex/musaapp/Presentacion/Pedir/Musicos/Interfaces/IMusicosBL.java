/*
 * Business-logic contract for listing musicians by city and genre and for adding or removing
 * favorites.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IMusicosBL extends IBaseBL {
    void listaMusicos(String ciudad, String genero);
    void agregarFavorito (String idMusico, String nombre, double precio, String imagen);
    /**
     * Removal takes only the musician id, while adding also carries name, price and image.
     */
    void quitarFavorito(String idMusico);
}
