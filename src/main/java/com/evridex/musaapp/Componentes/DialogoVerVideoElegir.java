/*
 * Offers a choice between two video sources and reports the pick, or a back action, to listener.
 * Both option buttons are styled active when the dialog is built, and each of the three controls
 * closes the dialog and calls one callback.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoVerVideoElegir extends BaseDialogo {
    //video YouTube o propio
    public IDialogoVerEdit listener;

    /**
     * One callback per control: verMusa for the ver button, verYouTube for the YouTube button and
     * volver for the close icon.
     */
    public interface IDialogoVerEdit {
        void verMusa();
        void verYouTube();
        void volver();
    }

    public static DialogoVerVideoElegir newInstance() {
        DialogoVerVideoElegir dialogoGeneral = new DialogoVerVideoElegir();

        Bundle args = new Bundle();
        dialogoGeneral.setArguments(args);

        return dialogoGeneral;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.dialogo_ver_video_elegir, null);

        builder.setView(view);

        Button btnVer=view.findViewById(R.id.ver);
        Button btnYouTube=view.findViewById(R.id.youTube);
        // Both backgrounds are passed to botonActivado from BaseDialogo before any click handler
        // is set, so both choices are styled active from the start.
        Drawable bgnVer=btnVer.getBackground();
        Drawable bgnYouTube=btnYouTube.getBackground();
        botonActivado(bgnVer);
        botonActivado(bgnYouTube);

        ImageView ivCerrar=view.findViewById(R.id.ivRegresarDialogCambio);

        // This handler calls the listener before dismiss and returns before dismissing when
        // listener is null, so in that case the dialog stays open.
        btnVer.setOnClickListener(v -> {
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.verMusa();
            dismiss();
        });

        btnYouTube.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.verYouTube();
        });

        // The close icon reports volver to the host, so backing out can be told apart from making
        // a choice.
        ivCerrar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.volver();
        });
        return builder.create();
    }

}
