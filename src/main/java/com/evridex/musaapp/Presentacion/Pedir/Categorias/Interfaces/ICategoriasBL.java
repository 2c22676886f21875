/*
 * Business-layer contract whose listaCategorias call starts loading the list of categories.
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface ICategoriasBL extends IBaseBL {
    void listaCategorias();
}
