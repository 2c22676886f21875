/*
 * Callbacks the presenter makes on the fragment to show the favorites list.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Artista;

import java.util.ArrayList;

public interface IArtistasFavoritosView extends IBaseView {
    public void listaDeFavoritos(ArrayList<Artista> list);
}
