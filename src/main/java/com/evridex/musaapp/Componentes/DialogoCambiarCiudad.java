/*
 * Offers a spinner of cities passed in by the caller and returns the chosen one as a string. The
 * list travels in the arguments bundle and is read back in onCreateDialog into an ArrayAdapter.
 * The Continuar button closes the dialog and then sends the selected item to
 * IDialogoPerfilEdit.cambiar. The back arrow only closes the dialog.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DialogoCambiarCiudad extends BaseDialogo {
    public IDialogoPerfilEdit listener;

    public static DialogoCambiarCiudad newInstance(ArrayList<String> ciudad) {
        // Defino un fragmento.
        DialogoCambiarCiudad fragment = new DialogoCambiarCiudad();
        // Guardo el valor neecsario para la creacion del mismo.
        Bundle args = new Bundle();
        args.putStringArrayList("ciudadRegistro", ciudad);

        // Retorno el fragmento.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Se crea la instancia del dialogo para asignarle el xml.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Se le asigna el xml.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_editar_ciudad, null);
        builder.setView(view);

        // Seteo el boton y cambio al color correspondiente.
        Button botoncontinuar = view.findViewById(R.id.btnContinuarCambio);
        botonActivado(botoncontinuar.getBackground());

        Spinner editarCiudad = view.findViewById(R.id.spinnerEditarCiudad);
        ImageView regresar = view.findViewById(R.id.ivRegresarDialogCambio);

        // The list should be non-empty: with no items, getSelectedItem returns null and the
        // toString call on Continuar throws.
        ArrayList<String> lista = getArguments().getStringArrayList("ciudadRegistro");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, lista);
        editarCiudad.setAdapter(adapter);

        botoncontinuar.setOnClickListener(v ->{
            // Dismiss happens before the callback; if no listener is set, the choice is dropped
            // and only logged.
            dismiss();
            if(listener == null)Log.e("Error dialogo", "listener=null");
            else listener.cambiar(editarCiudad.getSelectedItem().toString());
        });

        // Asigno listener de lso botones.
        regresar.setOnClickListener(v ->{
            dismiss();
            if(listener == null)Log.e("Error dialogo", "listener=null");
        });

        return builder.create();
    }

    /**
     * Receives the selected spinner item's toString value.
     */
    public interface IDialogoPerfilEdit {
        void cambiar(String ciudad);

    }
}
