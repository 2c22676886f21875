/*
 * Shows a modal notice after a musician availability choice. The factory stores the pressed-button
 * key in the arguments, and onCreateDialog reads it back to pick the header color and the two
 * texts. The Listo button and the back arrow both dismiss the dialog and then notify the public
 * listener. The caller must assign that listener after newInstance and before the user taps, or
 * taps only log an error. Two helpers recolor a button background to a strong or a faint shade.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoAvisoNoDisponible extends BaseDialogo {

    public DialogoAvisoNoDisponible(){}

    /**
     * Set by the host after creation and not kept in the arguments, so a fragment the system
     * recreates through the no-arg constructor starts with it null, and taps then only log.
     */
    public DialogoAvisoNoDisponible.IDialogoNoDisponible listener;

    /**
     * The key goes in the arguments bundle rather than a field so it survives fragment recreation;
     * the values handled below are Disponible, NoDisponible and NoDisponibleR.
     */
    public static DialogoAvisoNoDisponible newInstance(String botonPresionado) {
        DialogoAvisoNoDisponible fregment = new DialogoAvisoNoDisponible();
        Bundle args = new Bundle();
        args.putString("botonPresionado", botonPresionado);
        fregment.setArguments(args);
        return fregment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.diaogo_no_disponible, null);
        builder.setView(view);


        Button botonListo = view.findViewById(R.id.btnTiempo);
        ImageView regresar = view.findViewById(R.id.ivBotonRegresar);
        View viewBack = view.findViewById(R.id.viewBack);
        TextView tvMensajeLargo = view.findViewById(R.id.tvMensajeLargo);

        // Darkens the button once up front so it is shaded even when the key matches no case
        // below; each case repeats the same call.
        seleccionarBoton(botonListo.getBackground());
        TextView tvNombreMusico = view.findViewById(R.id.tvMensajeDisponibilidad);
        String respuesta = getArguments().getString("botonPresionado");
        // The key must not be null, because a switch on a null String throws NullPointerException;
        // an unknown key keeps the layout's default background and texts.
        switch (respuesta){
            case "Disponible":
            viewBack.setBackgroundResource(R.color.color_verde);
            tvMensajeLargo.setText(R.string.tv_aviso_disponible);
            tvNombreMusico.setText(R.string.tv_disponible);
            seleccionarBoton(botonListo.getBackground());
            break;

            case "NoDisponible":
                viewBack.setBackgroundResource(R.color.color_rojo);
                tvMensajeLargo.setText(R.string.tv_aviso_no_disponible);
                tvNombreMusico.setText(R.string.tv_no_disponible);
                seleccionarBoton(botonListo.getBackground());
                break;

            // Same red header and short label as NoDisponible; only the long message differs.
            case "NoDisponibleR":
                viewBack.setBackgroundResource(R.color.color_rojo);
                tvMensajeLargo.setText(R.string.tv_aviso_no_disponible_r);
                tvNombreMusico.setText(R.string.tv_no_disponible);
                seleccionarBoton(botonListo.getBackground());
                break;
        }

        botonListo.setOnClickListener(v->{
            // Dismiss comes before the callback, so the dialog is already closing when the host
            // reacts; with no listener set, the tap still closes it.
            dismiss();

            if(listener == null)Log.e("Error dialogo", "listener=null");
            else listener.botonListo();
        });

        regresar.setOnClickListener(v->{
            // Same order as Listo: close first, then notify botonRegresar or log when no listener
            // is set.
            dismiss();

            if(listener == null)Log.e("Error dialogo", "listener=null");
            else listener.botonRegresar();
        });

        return builder.create();
    }


    public interface IDialogoNoDisponible{
        void botonRegresar();
        void botonListo();
    }

    /**
     * Paints the background with the faint color_negro_al_20; only ShapeDrawable, GradientDrawable
     * and ColorDrawable are handled, and any other type, or null, fails every instanceof and stays
     * unchanged.
     */
    public void deseleccionarBoton(Drawable background) {
        if(background instanceof ShapeDrawable){
            ShapeDrawable shape = (ShapeDrawable)background;
            shape.getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
        }
        else if(background instanceof GradientDrawable){
            GradientDrawable gradientDrawable = (GradientDrawable)background;
            gradientDrawable.setColor(getResources().getColor(R.color.color_negro_al_20));
        }
        else if(background instanceof ColorDrawable){
            ColorDrawable color = (ColorDrawable)background;
            color.setColor(getResources().getColor(R.color.color_negro_al_20));
        }
    }

    /**
     * Same type dispatch as deseleccionarBoton but with the darker color_negro_al_75; the drawable
     * is changed in place, so the existing background is recolored rather than replaced.
     */
    public void seleccionarBoton(Drawable background) {
        if(background instanceof ShapeDrawable){
            ShapeDrawable shape = (ShapeDrawable)background;
            shape.getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
        }
        else if(background instanceof GradientDrawable){
            GradientDrawable gradientDrawable = (GradientDrawable)background;
            gradientDrawable.setColor(getResources().getColor(R.color.color_negro_al_75));
        }
        else if(background instanceof ColorDrawable){
            ColorDrawable color = (ColorDrawable)background;
            color.setColor(getResources().getColor(R.color.color_negro_al_75));
        }
    }
}
