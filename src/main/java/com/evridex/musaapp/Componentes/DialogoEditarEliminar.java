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
 * Offers editing or deleting an item (a group member). Closing with the icon does nothing.
 */
public class DialogoEditarEliminar extends BaseDialogo {

    public IDialogoFavoritos listener;

    public interface IDialogoFavoritos {
        void editar();
        void eliminar();
    }

    public static DialogoEditarEliminar newInstance() {
        DialogoEditarEliminar dialogo = new DialogoEditarEliminar();
        dialogo.setArguments(new Bundle());
        return dialogo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_dos_opciones, null);
        builder.setView(view);

        ((TextView) view.findViewById(R.id.tvTituloOpciones)).setText(R.string.dialogo_editar_eliminar_titulo);
        view.findViewById(R.id.tvDescripcionOpciones).setVisibility(View.GONE);
        Button btnEditar = view.findViewById(R.id.btnOpcionUno);
        Button btnEliminar = view.findViewById(R.id.btnOpcionDos);
        ImageView ivRegresar = view.findViewById(R.id.ivRegresarOpciones);
        btnEditar.setText(R.string.boton_editar);
        btnEliminar.setText(R.string.boton_eliminar);
        botonActivado(btnEditar.getBackground());
        botonActivado(btnEliminar.getBackground());

        btnEditar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.editar();
        });
        btnEliminar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.eliminar();
        });
        ivRegresar.setOnClickListener(v -> dismiss());

        return builder.create();
    }
}
