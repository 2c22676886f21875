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
 * A client's answer to a show proposal: book it (and pay) or reject it. Closing with the icon
 * leaves the proposal unanswered.
 */
public class DialogoOpcionesPropuestaShow extends BaseDialogo {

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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_dos_opciones, null);
        builder.setView(view);

        ((TextView) view.findViewById(R.id.tvTituloOpciones)).setText(R.string.dialogo_propuesta_titulo);
        view.findViewById(R.id.tvDescripcionOpciones).setVisibility(View.GONE);
        Button btnReservar = view.findViewById(R.id.btnOpcionUno);
        Button btnRechazar = view.findViewById(R.id.btnOpcionDos);
        ImageView ivRegresar = view.findViewById(R.id.ivRegresarOpciones);
        btnReservar.setText(R.string.boton_reservar_show);
        btnRechazar.setText(R.string.boton_rechazar_propuesta);
        botonActivado(btnReservar.getBackground());
        botonActivado(btnRechazar.getBackground());

        btnReservar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.reservarShow();
        });
        btnRechazar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.rechazarShow();
        });
        ivRegresar.setOnClickListener(v -> dismiss());

        return builder.create();
    }
}
