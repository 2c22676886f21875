/*
 * Callbacks from the business layer to the presenter, adding delivery of the loaded favorites
 * list.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Artista;

import java.util.ArrayList;

public interface IArtistasFavoritosListener extends IBaseListener {
    public void listaDeFavoritos(ArrayList<Artista> list);
}
