/*
 * View callbacks run once a show has been added or edited.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

public interface IArtistaModificarShowsView extends IBaseView {
    void seAgregoShow();

    void seEditoShow();
}
