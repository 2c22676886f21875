package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

/**
 * Asks whether a package goes to the cart as a show for now or as a booking for a later date.
 */
public class DialogoPedirReservar extends BaseDialogo {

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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_dos_opciones, null);
        builder.setView(view);

        ((TextView) view.findViewById(R.id.tvTituloOpciones)).setText(R.string.dialogo_pedir_reservar_titulo);
        view.findViewById(R.id.tvDescripcionOpciones).setVisibility(View.GONE);
        Button btnPedir = view.findViewById(R.id.btnOpcionUno);
        Button btnReservar = view.findViewById(R.id.btnOpcionDos);
        ImageView ivRegresar = view.findViewById(R.id.ivRegresarOpciones);
        btnPedir.setText(R.string.boton_pedir_ya);
        btnReservar.setText(R.string.boton_reserva);
        botonActivado(btnPedir.getBackground());
        botonActivado(btnReservar.getBackground());

        btnPedir.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.PedirShow();
        });
        btnReservar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.ReservarShow();
        });
        ivRegresar.setOnClickListener(v -> dismiss());

        return builder.create();
    }
}
