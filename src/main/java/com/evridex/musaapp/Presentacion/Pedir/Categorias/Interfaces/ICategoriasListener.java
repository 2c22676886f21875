/*
 * Callback by which the business layer hands the loaded list of Categoria objects back to its
 * caller.
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Categoria;

import java.util.ArrayList;

public interface ICategoriasListener extends IBaseListener {
    void listaCategorias(ArrayList<Categoria> listaLinks);
}
