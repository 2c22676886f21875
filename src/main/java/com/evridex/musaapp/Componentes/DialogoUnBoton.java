/*
 * Displays a one-button notice whose background, title, description, optional icon and button
 * label all come from resource ids passed to newInstance. onCreateDialog inflates the layout,
 * tints the button background, fills the views from the arguments and makes the button dismiss the
 * dialog. The callback is sent from onDismiss, so the listener hears about any dismissal of the
 * dialog, not just the button tap.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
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
import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.R;

public class DialogoUnBoton extends DialogFragment {

    private TextView tvTitulo, tvDescripcion;
    private Button btnGrande;
    private ImageView ivIcono;
    private String etiqueta;
    private View fondo;

    /**
     * Every parameter is a resource id; internetKey is stored under fondoKey and used as the
     * background resource. imagenKey may be 0 to hide the icon, while tituloKey, descripcionKey
     * and btnGrandeKey must be valid string ids because setText is called with them.
     */
    public static DialogoUnBoton newInstance(int internetKey,int tituloKey,
                                             int descripcionKey, int imagenKey,
                                             int btnGrandeKey) {

        DialogoUnBoton dialogoGeneral=new DialogoUnBoton();

        Bundle args=new Bundle();
        args.putInt("fondoKey",internetKey);
        args.putInt("tituloKey",tituloKey);
        args.putInt("descripcionKey",descripcionKey);
        args.putInt("imagenKey",imagenKey);
        args.putInt("btnGrandeKey",btnGrandeKey);
        dialogoGeneral.setArguments(args);
        return dialogoGeneral;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater li=getActivity().getLayoutInflater();
        View v=li.inflate(R.layout.dialogo_generico_un_boton,null);
        builder.setView(v);

        fondo = v.findViewById(R.id.layoutUnBtn);
        tvTitulo = v.findViewById(R.id.tvTituloDialogoUnBtn);
        tvDescripcion = v.findViewById(R.id.tvDescripcionDialogoUnBtn);
        ivIcono = v.findViewById(R.id.ivIcDialogoUnBtn);
        btnGrande = v.findViewById(R.id.btnGrandeDialogoUnBtn);
        Drawable bgnGrande = btnGrande.getBackground();

        // The tint is applied by drawable type, since each of these three classes has its own
        // color setter; a background of any other type is left untouched.
        if (bgnGrande instanceof ShapeDrawable) {

            ((ShapeDrawable)bgnGrande).getPaint().setColor(
                    getResources().getColor(R.color.color_negro_al_75));
        } else if (bgnGrande instanceof GradientDrawable) {

           ((GradientDrawable)bgnGrande).setColor(
                   getResources().getColor(R.color.color_negro_al_75));
        } else if (bgnGrande instanceof ColorDrawable) {

            ((ColorDrawable)bgnGrande).setColor(
                    getResources().getColor(R.color.color_negro_al_75));
        }

        fondo.setBackgroundResource(getArguments().getInt("fondoKey"));
        tvTitulo.setText(getArguments().getInt("tituloKey"));
        tvDescripcion.setText(getArguments().getInt("descripcionKey"));
        int imagen=getArguments().getInt("imagenKey");
        // 0 means no icon: the ImageView is set GONE so it takes no space, rather than showing an
        // empty image.
        if(imagen!=0){
            ivIcono.setImageResource(imagen);
        }else{ivIcono.setVisibility(View.GONE);}
        btnGrande.setText(getArguments().getInt("btnGrandeKey"));

        // The button only dismisses; the listener is reached through onDismiss below.
        btnGrande.setOnClickListener(v12 -> dismiss());

        return builder.create();
    }


    public DialogoAlertaListener listener;

    /**
     * botonGrande receives the value of the etiqueta field.
     */
    public interface DialogoAlertaListener{
        void botonGrande(String etiqueta);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if(listener==null){
            Log.e("Error dialogo","listener=null");
            return;
        }
        listener.botonGrande(etiqueta);

    }
}
