/*
 * Business layer contract, adding a request to load the favorites list.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IArtistasFavoritosBL extends IBaseBL {
    public void listaDeFavoritos();
}
