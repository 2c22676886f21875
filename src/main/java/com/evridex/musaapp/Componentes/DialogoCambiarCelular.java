/*
 * Asks for a new 10-character phone number and reports confirm or cancel to the host through
 * IDialogoPerfilEdit. The callbacks carry no data; the number field and the place spinner are
 * public, so the host reads the entered values itself.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoCambiarCelular extends BaseDialogo {
    public EditText numeroCel;
    public Spinner spinnerLugarCel;
    /**
     * Must be set before the user taps: when it is null, Continuar keeps the dialog open without
     * validating, and the back arrow only closes it.
     */
    public IDialogoPerfilEdit listener;

    public static DialogoCambiarCelular newInstance(String ciudad) {
        // Defino un fragmento.
        DialogoCambiarCelular fragment = new DialogoCambiarCelular();
        // Guardo el valor neecsario para la creacion del mismo.
        Bundle args = new Bundle();
        args.putString("ciudadRegistro", ciudad);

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
        View view = inflater.inflate(R.layout.dialogo_cambiar_celular, null);
        builder.setView(view);

        // Seteo el boton y cambio al color correspondiente.
        Button botoncontinuar = view.findViewById(R.id.btnContinuarCambio);
        botonActivado(botoncontinuar.getBackground());

        spinnerLugarCel = view.findViewById(R.id.spLugarCelular);
        ImageView regresar = view.findViewById(R.id.tvRegresarDialogCambio);
        numeroCel = view.findViewById(R.id.etNumeroCambio);


        botoncontinuar.setOnClickListener(v -> {
            // Trimmed so that spaces around the number do not count toward the length.
            String numero = numeroCel.getText().toString().trim();
            // The listener check comes first, so without a listener even a valid number only logs
            // an error.
            if(listener == null)Log.e("Error dialogo", "listener=null");
            else {
                // Only exactly 10 characters after trimming pass: 300 123 4567 trims to 12
                // characters and is rejected, and so is a 9-character entry.
                if (numero.isEmpty() || numero.length() != 10) {
                    numeroCel.setError("Debes ingresar una n\u00famero v\u00e1lido");
                } else {
                    // Here the callback runs before dismiss, so the host can still read numeroCel
                    // while the dialog is open; the back arrow uses the reverse order.
                    listener.cambiar();
                    this.dismiss();
                }
            }
        });

        regresar.setOnClickListener(v -> {
            dismiss();
            if(listener == null)Log.e("Error dialogo", "listener=null");
            else listener.volver();

        });

        return builder.create();
    }

    public interface IDialogoPerfilEdit {
        void cambiar();
        void volver();
    }
}
