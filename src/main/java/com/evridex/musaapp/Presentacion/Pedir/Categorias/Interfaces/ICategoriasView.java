/*
 * View contract that receives the loaded Categoria list through navegarListaCategorias, to show it
 * or move on with it.
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Categoria;

import java.util.ArrayList;

public interface ICategoriasView extends IBaseView {
    void navegarListaCategorias(ArrayList<Categoria> listaCategorias);
}
