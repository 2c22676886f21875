/*
 * Subclass of DialogoDosOpciones that supplies the proposal title and button labels. Option one
 * calls reservarShow and option two calls rechazarShow. Neither is called when listener is null,
 * because the base class checks escuchador first.
 */
package com.evridex.musaapp.Componentes;

import android.os.Bundle;

import com.evridex.musaapp.R;

/**
 * A client's answer to a show proposal: book it (and pay) or reject it. Closing with the icon
 * leaves the proposal unanswered.
 */
public class DialogoOpcionesPropuestaShow extends DialogoDosOpciones {

    public IDialogoFavoritos listener;

    public interface IDialogoFavoritos {
        void reservarShow();
        void rechazarShow();
    }

    public static DialogoOpcionesPropuestaShow newInstance() {
        DialogoOpcionesPropuestaShow dialogo = new DialogoOpcionesPropuestaShow();
        dialogo.setArguments(new Bundle());
        return dialogo;
    }

    @Override
    protected Object escuchador() {
        // Returning listener lets the base class skip opcionUno and opcionDos when it has not been
        // assigned, instead of calling them on null.
        return listener;
    }

    @Override
    protected int titulo() {
        return R.string.dialogo_propuesta_titulo;
    }

    @Override
    protected int textoOpcionUno() {
        return R.string.boton_reservar_show;
    }

    @Override
    protected int textoOpcionDos() {
        return R.string.boton_rechazar_propuesta;
    }

    @Override
    protected void opcionUno() {
        listener.reservarShow();
    }

    @Override
    protected void opcionDos() {
        listener.rechazarShow();
    }
}
