package com.evridex.musaapp.Componentes;

import android.os.Bundle;

import com.evridex.musaapp.R;

/**
 * Options for a favourite artist: see the profile or remove it from favourites. The close icon
 * reports volver().
 */
public class DialogoMisFavoritos extends DialogoDosOpciones {

    public IDialogoFavoritos listener;

    public interface IDialogoFavoritos {
        void verPerfil();
        void quitarDeFavoritos();
        void volver();
    }

    /**
     * uid is the favourite artist's; the caller keeps it for its own callbacks.
     */
    public static DialogoMisFavoritos newInstance(String uid) {
        DialogoMisFavoritos dialogo = new DialogoMisFavoritos();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        dialogo.setArguments(args);
        return dialogo;
    }

    @Override
    protected Object escuchador() {
        return listener;
    }

    @Override
    protected int titulo() {
        return R.string.dialogo_favoritos_titulo;
    }

    @Override
    protected int textoOpcionUno() {
        return R.string.boton_ver_perfil;
    }

    @Override
    protected int textoOpcionDos() {
        return R.string.boton_quitar_favoritos;
    }

    @Override
    protected void opcionUno() {
        listener.verPerfil();
    }

    @Override
    protected void opcionDos() {
        listener.quitarDeFavoritos();
    }

    @Override
    protected void regresar() {
        listener.volver();
    }
}
