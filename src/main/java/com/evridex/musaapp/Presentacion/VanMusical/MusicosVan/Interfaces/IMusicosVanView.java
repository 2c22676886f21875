/*
 * View contract extending IBaseView with one callback that receives the ArtistaVan package list.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ArtistaVan;

import java.util.ArrayList;

public interface IMusicosVanView  extends IBaseView {
    void navegarListaPaquetes(ArrayList<ArtistaVan> listaPaquetes);
}
