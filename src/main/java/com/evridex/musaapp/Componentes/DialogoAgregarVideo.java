/*
 * Shows a dialog that asks for a video link and hands control to the listener when the trimmed
 * text looks like a short YouTube link. Continue checks the text and either calls listener.cambiar
 * and closes, or marks the field with an error and stays open; back closes and then calls
 * listener.volver. The link is not passed along, only left in the public input field.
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

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoAgregarVideo extends BaseDialogo {
    public IDialogoVideoEdit listener;
    /**
     * Public so the link can be read after cambiar, which carries no value.
     */
    public EditText input;

    public static DialogoAgregarVideo newInstance() {

        DialogoAgregarVideo dialogo = new DialogoAgregarVideo();

        Bundle args = new Bundle();
        dialogo.setArguments(args);

        return  dialogo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            // Get the layout inflater
            LayoutInflater inflater = getActivity().getLayoutInflater();

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            View view = inflater.inflate(R.layout.dialogo_agregar_video, null);
            builder.setView(view);
            Button continuar = view.findViewById(R.id.btnContinuarCambio);
            botonActivado(continuar.getBackground());
            input = view.findViewById(R.id.editAgregarVideo);
            ImageView regreso = view.findViewById(R.id.ivRegresarDialogCambio);
            input.setHint("URL");
            continuar.setOnClickListener(view_dialogo -> {
                String editText=input.getText().toString().trim();
                    // Without a listener the click only logs and the dialog stays open, before any
                    // check of the text runs.
                    if (listener == null) {
                        Log.e("Error dialogo", "listener=null");
                        return;
                    }
                if(!editText.contains("URL")&&editText.contains("youtu.be")) {
                    listener.cambiar();
                    dismiss();
                }
                else{
                    input.setError("Debes ingresar una URL válida");
                }
    });
            regreso.setOnClickListener(view_regreso ->{
                // The dialog closes even when no listener is set.
                dismiss();
                if (listener == null) {
                    Log.e("Error dialogo", "listener=null");
                    return;
                }
                listener.volver();
            });


        // Create the AlertDialog object and return it
        return builder.create();
    }
    public interface IDialogoVideoEdit {
        void cambiar();
        void volver();
    }
}
