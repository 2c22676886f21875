/*
 * Asks for confirmation before deleting a saved payment item, using the dialogo_dos_opciones
 * layout. The item and tipo travel in the arguments, are read in onCreateDialog and are captured
 * by the delete handler, which closes the dialog and then passes both back unchanged. Volver and
 * the close icon only dismiss.
 */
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
 * Confirms deleting a saved payment item: an address (tipo "dirección") or a card ("tarjeta").
 * Only the delete button tells the listener, handing back the item and tipo it was given.
 */
public class DialogoEliminarInfoPago extends BaseDialogo {

    /**
     * Assigned after newInstance and not kept in the arguments. When it is null, delete closes the
     * dialog and logs.
     */
    public IDialogoEliminar listener;

    public interface IDialogoEliminar {
        void eliminar(String item, String tipo);
    }

    public static DialogoEliminarInfoPago newInstance(String item, String tipo) {
        DialogoEliminarInfoPago dialogo = new DialogoEliminarInfoPago();
        Bundle args = new Bundle();
        args.putString("item", item);
        args.putString("tipo", tipo);
        dialogo.setArguments(args);
        return dialogo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_dos_opciones, null);
        builder.setView(view);

        String item = getArguments().getString("item");
        // Used twice: it is formatted into the title string and also returned to the listener.
        String tipo = getArguments().getString("tipo");
        ((TextView) view.findViewById(R.id.tvTituloOpciones)).setText(getString(R.string.dialogo_eliminar_info_pago_titulo, tipo));
        // The shared layout has a description line that this dialog does not use.
        view.findViewById(R.id.tvDescripcionOpciones).setVisibility(View.GONE);
        Button btnEliminar = view.findViewById(R.id.btnOpcionUno);
        Button btnVolver = view.findViewById(R.id.btnOpcionDos);
        ImageView ivRegresar = view.findViewById(R.id.ivRegresarOpciones);
        btnEliminar.setText(R.string.boton_eliminar);
        btnVolver.setText(R.string.boton_volver);
        botonActivado(btnEliminar.getBackground());
        botonActivado(btnVolver.getBackground());

        // For newInstance("x", "tarjeta"), pressing delete closes the dialog and calls
        // eliminar("x", "tarjeta").
        btnEliminar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.eliminar(item, tipo);
        });
        btnVolver.setOnClickListener(v -> dismiss());
        ivRegresar.setOnClickListener(v -> dismiss());

        return builder.create();
    }
}
