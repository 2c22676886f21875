/*
 * Presenter contract the fragment uses to request the favorites list.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IArtistasFavoritosPresenter extends IBasePresenter {
    public void listaDeFavoritos();
}
