/*
 * Subclass of DialogoDosOpciones offering edit or delete. It supplies the title and button texts,
 * and maps option one to editar and option two to eliminar. It keeps the default regresar, so the
 * close icon only closes the dialog.
 */
package com.evridex.musaapp.Componentes;

import android.os.Bundle;

import com.evridex.musaapp.R;

/**
 * Offers editing or deleting an item (a group member). Closing with the icon does nothing.
 */
public class DialogoEditarEliminar extends DialogoDosOpciones {

    public IDialogoFavoritos listener;

    public interface IDialogoFavoritos {
        void editar();
        void eliminar();
    }

    public static DialogoEditarEliminar newInstance() {
        DialogoEditarEliminar dialogo = new DialogoEditarEliminar();
        // Has an empty arguments bundle, since every text comes from the overrides.
        dialogo.setArguments(new Bundle());
        return dialogo;
    }

    @Override
    protected Object escuchador() {
        // DialogoDosOpciones calls opcionUno or opcionDos only when this returns non-null.
        return listener;
    }

    @Override
    protected int titulo() {
        return R.string.dialogo_editar_eliminar_titulo;
    }

    @Override
    protected int textoOpcionUno() {
        return R.string.boton_editar;
    }

    @Override
    protected int textoOpcionDos() {
        return R.string.boton_eliminar;
    }

    @Override
    protected void opcionUno() {
        listener.editar();
    }

    @Override
    protected void opcionDos() {
        listener.eliminar();
    }
}
