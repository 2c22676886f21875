/*
 * Shows a dialog asking for one social network profile, whose kind arrives in the arguments under
 * the key "instagram". The kind picks the hint and the check run on continue: "instagram" accepts
 * any text, "youtube" and "facebook" need a matching address fragment, and any other kind is
 * rejected. On success a toast is shown, listener.cambiar runs and the dialog closes; on failure
 * only an error toast appears and the dialog stays open.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoAgregarRedSocial extends BaseDialogo {
    /**
     * Must be set before continue is pressed; the entered text is only reachable through input
     * because cambiar takes no argument.
     */
    public IDialogoRedEdit listener;
    public EditText input;


    public static DialogoAgregarRedSocial newInstance(String red) {

        DialogoAgregarRedSocial dialogo = new DialogoAgregarRedSocial();

        // Supply the social network as an argument.
        Bundle args = new Bundle();
        args.putString("instagram",red);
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
            View view = inflater.inflate(R.layout.dialogo_agregar_redes, null);
            builder.setView(view);
            input = view.findViewById(R.id.editAgregarRed);
          String red= getArguments().getString("instagram");
          // Only the exact value "instagram" gets the Instagram hint; every other value gets the
          // URL hint.
          if(red.equals("instagram"))
            input.setHint(getString(R.string.artprofile_redesInstagram));
            else
                input.setHint(getString(R.string.artprofile_redesURL));
            Button continuar = view.findViewById(R.id.btnContinuar);
            botonActivado(continuar.getBackground());
            ImageView regreso = view.findViewById(R.id.ivRegresarDialogCambio);
            continuar.setOnClickListener(view_dialogo -> {
            String editText=input.getText().toString().trim();
                    if (listener == null) {
                        Log.e("Error dialogo", "listener=null");
                        return;
                    }
                // Instagram takes any text; YouTube and Facebook need a URL of their own site
                if(red.equals("instagram")||editText.contains("youtube.com/channel/")&&red.equals("youtube")||editText.contains("facebook.com/")&&red.equals("facebook")) {
                    Toast.makeText(getContext(),getString(R.string.artprofile_redesURLexito), Toast.LENGTH_SHORT).show();
                    listener.cambiar();
                    dismiss();
                }
                else{
                    Toast.makeText(getContext(),getString(R.string.artprofile_redesURLerror), Toast.LENGTH_SHORT).show();
                }
    });
            // Closes first, then calls volver only when a listener exists.
            regreso.setOnClickListener(view_regreso ->{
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
    public interface IDialogoRedEdit {
        void cambiar();
        void volver();
    }
}
