/*
 * Sits between the categories view and CategoriasBL. Calls from the view go down to the business
 * layer, and the layer's results come back through the inner AccionesListener to the
 * ICategoriasView. It keeps no data of its own. The category list and the no-internet error pass
 * straight through.
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Categoria;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasBL;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasListener;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasPresenter;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasView;

import java.util.ArrayList;

public class CategoriasPresenter implements ICategoriasPresenter {

    private FragmentActivity context;
    private ICategoriasBL iCategoriasBL;
    private ICategoriasView listaCategoriasView;

    public CategoriasPresenter(FragmentActivity context, ICategoriasView listaCategoriasView) {
        this.context = context;
        this.listaCategoriasView = listaCategoriasView;
        // The BL is created here with this presenter's own listener, so each presenter gets its
        // own BL and repository.
        this.iCategoriasBL = new CategoriasBL(context, new CategoriasPresenter.AccionesListener());
    }

    @Override
    public void listaCategorias() {
        iCategoriasBL.listaCategorias();
    }

    @Override
    public void stopListener() {
        iCategoriasBL.stopListener();
    }

    /**
     * Bridges the BL's listener interface to the view interface. Each callback goes to the view
     * unchanged.
     */
    private class AccionesListener implements ICategoriasListener {

        @Override
        public void listaCategorias(ArrayList<Categoria> lista) {
            listaCategoriasView.navegarListaCategorias(lista);
        }

        @Override
        public void errorInternet() {
            listaCategoriasView.errorInternet();
        }
    }
}
