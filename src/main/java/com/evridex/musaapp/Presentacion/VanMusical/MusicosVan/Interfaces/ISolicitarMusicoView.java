/*
 * View callbacks, over IBaseView, reporting whether a service request failed or succeeded.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

public interface ISolicitarMusicoView extends IBaseView {
    void errorSolicitandoServicio();
    void servicioSolicitado();
}
