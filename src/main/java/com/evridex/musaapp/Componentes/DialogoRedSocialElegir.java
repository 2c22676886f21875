/*
 * Offers two actions on the user's social account, going to it or editing it, and reports the pick
 * to listener. Both buttons get the enabled styling through botonActivado on their backgrounds.
 * The two handlers order dismissal differently, so a missing listener has different effects on
 * each.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoRedSocialElegir extends BaseDialogo {

    public IDialogoRedEdit listener;

    /**
     * The arguments Bundle is left empty because the dialog needs no input data.
     */
    public static DialogoRedSocialElegir newInstance() {
        DialogoRedSocialElegir lf = new DialogoRedSocialElegir();
        Bundle args = new Bundle();
        lf.setArguments(args);
        return lf;
    }

    public interface IDialogoRedEdit
    {
        void editar();
        void ir();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_red_social_elegir, null);

        builder.setView(view);

        Button btnIrAMiCuenta = view.findViewById(R.id.irAMiCuenta);
        Button btnEditarMiCuenta = view.findViewById(R.id.editarMiCuenta);

        botonActivado(btnIrAMiCuenta.getBackground());
        botonActivado(btnEditarMiCuenta.getBackground());

        // With a null listener this handler logs and returns without dismissing, so the dialog
        // stays on screen. Otherwise ir runs before the dialog closes.
        btnIrAMiCuenta.setOnClickListener(v->{

            if(listener==null)
            {
                Log.e("Error dialogo","listener=null");
                return;
            }

            listener.ir();
            this.dismiss();
        });

        // This handler dismisses first, so the dialog closes even when listener is null. editar is
        // then called after dismiss has been requested.
        btnEditarMiCuenta.setOnClickListener( v -> {
            dismiss();
            if(listener==null)
            {
                Log.e("Error dialogo","listener=null");
                return;
            }

            listener.editar();
        });

        return builder.create();
    }
}
