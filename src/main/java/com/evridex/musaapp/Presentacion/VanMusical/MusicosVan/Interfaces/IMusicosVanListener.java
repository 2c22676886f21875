/*
 * Callbacks, over IBaseListener, that deliver a list of ArtistaVan packages and report whether a
 * service request failed or succeeded.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ArtistaVan;

import java.util.ArrayList;

public interface IMusicosVanListener extends IBaseListener {
    void listaPaquetes(ArrayList<ArtistaVan> listaPaquetes);
    void errorSolicitandoServicio();
    void servicioSolicitado();
}
