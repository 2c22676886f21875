/*
 * Shows a single-button dialog from the dialogo_grabar_video layout. The button background is
 * tinted when the dialog is built, and a tap closes the dialog and calls listener.botonListo. It
 * extends DialogFragment directly, so the tint is done inline by checking the drawable type.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.R;

public class DialogoVideo extends DialogFragment {

    /**
     * Assigned by the host after newInstance; if it is left null, a tap only dismisses and logs.
     */
    public DialogoContratarPedir listener;

    public interface DialogoContratarPedir {
        void botonListo();}

    public static DialogoVideo newInstance() {
        DialogoVideo dialogoGeneral = new DialogoVideo();

        Bundle args = new Bundle();
        dialogoGeneral.setArguments(args);

        return dialogoGeneral;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.dialogo_grabar_video, null);

        builder.setView(view);

        Button btnListo = view.findViewById(R.id.btnRegistrarTalento);
        Drawable bgnListo = btnListo.getBackground();

        // The tint is chosen by drawable type, since only ShapeDrawable, GradientDrawable and
        // ColorDrawable are handled; a background of any other type keeps its layout color.
        if (bgnListo instanceof ShapeDrawable) {
            ((ShapeDrawable)bgnListo).getPaint().setColor(
                    getResources().getColor(R.color.color_letra_negro_azulado));
        } else if (bgnListo instanceof GradientDrawable) {
            ((GradientDrawable)bgnListo).setColor(
                    getResources().getColor(R.color.color_letra_negro_azulado));
        } else if (bgnListo instanceof ColorDrawable) {
            ((ColorDrawable)bgnListo).setColor(
                    getResources().getColor(R.color.color_letra_negro_azulado));
        }

        // Dismiss runs before the listener check, so the dialog closes whether or not a callback
        // is registered.
        btnListo.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.botonListo();
        });

        return builder.create();
    }

}
