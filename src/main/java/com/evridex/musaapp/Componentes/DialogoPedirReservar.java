package com.evridex.musaapp.Componentes;

import android.os.Bundle;

import com.evridex.musaapp.R;

/**
 * Asks whether a package goes to the cart as a show for now or as a booking for a later date.
 */
public class DialogoPedirReservar extends DialogoDosOpciones {

    public IDialogoFavoritos listener;

    public interface IDialogoFavoritos {
        void PedirShow();
        void ReservarShow();
    }

    public static DialogoPedirReservar newInstance() {
        DialogoPedirReservar dialogo = new DialogoPedirReservar();
        dialogo.setArguments(new Bundle());
        return dialogo;
    }

    @Override
    protected Object escuchador() {
        return listener;
    }

    @Override
    protected int titulo() {
        return R.string.dialogo_pedir_reservar_titulo;
    }

    @Override
    protected int textoOpcionUno() {
        return R.string.boton_pedir_ya;
    }

    @Override
    protected int textoOpcionDos() {
        return R.string.boton_reserva;
    }

    @Override
    protected void opcionUno() {
        listener.PedirShow();
    }

    @Override
    protected void opcionDos() {
        listener.ReservarShow();
    }
}
