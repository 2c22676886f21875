/*
 * Tells the user about a show and asks how long it will last, using a spinner with a fixed list of
 * durations. The creation argument chooses which message string is shown. The spinner's selection
 * enables or disables the confirm button and recolours its background through the two helper
 * methods. Confirm and back both dismiss the dialog and then report to the listener.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoAvisoEnShow extends BaseDialogo {
    public interface IDialogoEnShow
    {
        /**
         * Receives the chosen entry's text exactly as shown, for example "1 h - 30 min".
         */
        void botonListo(String tiempo);
        void botonRegresar();
    }
    /**
     * Assigned by the caller; when it is null, both buttons still dismiss the dialog and only log
     * an error.
     */
    public IDialogoEnShow listener;

    /**
     * The tag is read back in onCreateDialog, where "enShow" and "enShowR" each pick their own
     * message.
     */
    public static DialogoAvisoEnShow newInstance(String botonPresionado)
    {
        DialogoAvisoEnShow frag = new DialogoAvisoEnShow();
        Bundle args = new Bundle();
        args.putString("botonPresionado", botonPresionado);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Build the dialog and set up the button click handlers
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View vista = inflater.inflate(R.layout.dialogo_en_show, null);

        builder.setView(vista);

        Button btnListo=vista.findViewById(R.id.btnTiempo);
        ImageView ivBotonRegresar=vista.findViewById(R.id.ivBotonRegresar);
        TextView tvMensajeLargo=vista.findViewById(R.id.tvMensajeLargo);

        final Spinner spTiempo=vista.findViewById(R.id.spTiempoOtraVez);

        // Index 0 is an empty placeholder meaning no duration has been chosen; the adapter below
        // makes it unselectable in the dropdown.
        String[] listaTiempo= {"", "1 h", "1 h - 30 min", "2 h", "2 h - 30 min", "3 h", "3 h - 30 min",
                "4 h", "4 h - 30 min", "5 h", "5 h - 30 min", "6 h +"};

        ArrayAdapter<String> adaptador= new ArrayAdapter<String>(getContext(), R.layout.spinner_tipo_show, listaTiempo)
        {
            // Disabling position 0 keeps the user from picking the placeholder from the list,
            // although it is still the spinner's starting item.
            @Override
            public boolean isEnabled(int position) {
                if (position==0) return false;
                else return true;
            }

            // Greys the placeholder row and keeps the other rows black on a white background.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view=super.getDropDownView(position, convertView, parent);
                TextView tv=view.findViewById(R.id.spinnerOpcionShow);
                if (position==0){
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                tv.setBackgroundResource(R.color.color_blanco);

                return  view;
            }
        };
        spTiempo.setAdapter(adaptador);
        spTiempo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Drawable background;
                // The placeholder disables confirm and gives it the faded colour; any real
                // duration enables it with the dark colour.
                if (position==0){
                    background=btnListo.getBackground();
                    deseleccionarBoton(background);
                    btnListo.setEnabled(false);
                }
                else {
                    background=btnListo.getBackground();
                    seleccionarBoton(background);
                    btnListo.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Sets the message for the two known tags and darkens the button background without
        // changing whether it is enabled. Any other tag keeps the layout's text, and a null tag
        // makes the string switch throw NullPointerException.
        switch (getArguments().getString("botonPresionado"))
        {
            case "enShow": {

                tvMensajeLargo.setText(R.string.tv_aviso_en_show);
                Drawable background=btnListo.getBackground();
                seleccionarBoton(background);

                break;
            }
            case "enShowR": {

                tvMensajeLargo.setText(R.string.tv_aviso_en_showReserva);
                Drawable background=btnListo.getBackground();
                seleccionarBoton(background);

                break;
            }
        }

        // Dismisses first, then reports the selected entry's text, for example "3 h" for position
        // 5.
        btnListo.setOnClickListener(view -> {
            dismiss();
            if(listener!=null) listener.botonListo(spTiempo.getSelectedItem().toString());
            else Log.e("Error dialogo","listener=null");
        });

        ivBotonRegresar.setOnClickListener(view -> {
            dismiss();
            if(listener!=null) listener.botonRegresar();
            else Log.e("Error dialogo","listener=null");
        });

        return builder.create();
    }

    /**
     * Paints the background with the faded colour, choosing the setter by the drawable's runtime
     * type; any other drawable type is left unchanged.
     */
    public void deseleccionarBoton(Drawable background){
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_20));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_20));
        }
    }

    /**
     * Uses the same type dispatch as deseleccionarBoton, but with the darker colour that marks an
     * active button.
     */
    public void seleccionarBoton(Drawable background){
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_75));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_75));
        }
    }

}
