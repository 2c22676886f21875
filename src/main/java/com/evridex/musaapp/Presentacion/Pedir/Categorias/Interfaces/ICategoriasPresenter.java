/*
 * Presenter contract whose listaCategorias call asks for the category list to be loaded.
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface ICategoriasPresenter extends IBasePresenter {
    void listaCategorias();
}
