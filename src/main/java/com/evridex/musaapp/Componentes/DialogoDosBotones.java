/*
 * Builds a dialog from resource ids held in its arguments: background, title, description,
 * optional icon and two button labels. onCreateDialog reads the ids back from the arguments and
 * fills the dialogo_generico_dos_botones layout. Each button closes the dialog first and only then
 * calls listener. The listener gets the dialog's tag, so one listener can tell apart several
 * dialogs shown with different tags.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

/**
 * Two-button twin of DialogoUnBoton: each button closes the dialog and tells the listener which
 * one was pressed, with the dialog's tag as etiqueta. Closing it otherwise tells nothing.
 */
public class DialogoDosBotones extends BaseDialogo {

    /**
     * Set by the caller after newInstance, as BaseActivity.mostrarDialogoDosBtn does. It is not in
     * the arguments, so it is null after the system recreates the dialog, and a press then only
     * logs.
     */
    public DialogoAlertaListener listener;

    public interface DialogoAlertaListener {
        void botonGrande(String etiqueta);
        void botonPequenio(String etiqueta);
    }

    /**
     * fondoKey is the background drawable of the layout root, imagenKey the icon (0 hides it); the
     * others are string ids.
     */
    public static DialogoDosBotones newInstance(int fondoKey, int tituloKey, int descripcionKey,
                                                int imagenKey, int btnGrandeKey, int btnPequenioKey) {
        DialogoDosBotones dialogo = new DialogoDosBotones();
        Bundle args = new Bundle();
        // Each value is a resource id, not text, so it can be read back from the arguments after
        // the dialog is recreated.
        args.putInt("fondoKey", fondoKey);
        args.putInt("tituloKey", tituloKey);
        args.putInt("descripcionKey", descripcionKey);
        args.putInt("imagenKey", imagenKey);
        args.putInt("btnGrandeKey", btnGrandeKey);
        args.putInt("btnPequenioKey", btnPequenioKey);
        dialogo.setArguments(args);
        return dialogo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater li = getActivity().getLayoutInflater();
        View v = li.inflate(R.layout.dialogo_generico_dos_botones, null);
        builder.setView(v);

        View fondo = v.findViewById(R.id.layoutDosBtn);
        TextView tvTitulo = v.findViewById(R.id.tvTituloDialogoDosBtn);
        TextView tvDescripcion = v.findViewById(R.id.tvDescripcionDialogoDosBtn);
        ImageView ivIcono = v.findViewById(R.id.ivIcDialogoDosBtn);
        Button btnGrande = v.findViewById(R.id.btnGrandeDialogoDosBtn);
        Button btnPequenio = v.findViewById(R.id.btnPequenioDialogoDosBtn);
        botonActivado(btnGrande.getBackground());

        fondo.setBackgroundResource(getArguments().getInt("fondoKey"));
        tvTitulo.setText(getArguments().getInt("tituloKey"));
        tvDescripcion.setText(getArguments().getInt("descripcionKey"));
        int imagen = getArguments().getInt("imagenKey");
        // 0 is not a valid resource id, so it means no icon. GONE takes the view out of the layout
        // instead of leaving a blank gap.
        if (imagen != 0) {
            ivIcono.setImageResource(imagen);
        } else {
            ivIcono.setVisibility(View.GONE);
        }
        btnGrande.setText(getArguments().getInt("btnGrandeKey"));
        btnPequenio.setText(getArguments().getInt("btnPequenioKey"));

        btnGrande.setOnClickListener(v1 -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.botonGrande(etiqueta());
        });
        btnPequenio.setOnClickListener(v1 -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.botonPequenio(etiqueta());
        });

        return builder.create();
    }

    private String etiqueta() {
        // Shown with the tag "dialogoDosBotones" as BaseActivity does, the listener receives that
        // string. Shown without a tag, it receives "".
        return getTag() == null ? "" : getTag();
    }
}
