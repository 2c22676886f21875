/*
 * Business layer that asks RepoPedir for the category list and forwards the repository's callbacks
 * to an ICategoriasListener. It passes itself and the action key "ListaCategorias" to the
 * repository. exito matches that key and casts the result to a list of Categoria, and falla reacts
 * only to "NoInternet".
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Categoria;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasBL;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPedir;

import java.util.ArrayList;

public class CategoriasBL implements ICategoriasBL {

    private RepoPedir repoPedir;
    private FragmentActivity context;
    private ICategoriasListener listener;

    public CategoriasBL(FragmentActivity context, ICategoriasListener listener) {
        this.context = context;
        this.listener = listener;
        // The repository is built from the activity and kept for this object's lifetime, and
        // stopListener forwards to it.
        this.repoPedir = new RepoPedir(context);
    }

    @Override
    public void listaCategorias() {
        repoPedir.listaDeCategorias(CategoriasBL.this, "ListaCategorias");
    }

    @Override
    public void exito(String accion, Object objeto) {
        switch (accion){
            case "ListaCategorias":
                // The generic cast is unchecked, so only an object that is not an ArrayList fails
                // here, with ClassCastException.
                listener.listaCategorias((ArrayList<Categoria>) objeto);
                break;
        }
    }

    @Override
    public void falla(String accion) {
        // Failures with any other key are ignored.
        switch (accion){
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String accion, Object objeto) {

    }

    @Override
    public void stopListener() {
        repoPedir.stopListener();
    }
}
