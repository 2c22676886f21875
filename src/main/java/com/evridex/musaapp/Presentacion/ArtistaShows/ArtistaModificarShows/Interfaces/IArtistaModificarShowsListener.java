/*
 * Callbacks the business layer uses to report that a show was added or edited.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;

public interface IArtistaModificarShowsListener extends IBaseListener {

    void seAgregoShow();

    void seEditoShow();

}
