/*
 * Shows a dialog that lets the user extend a show either by time or by a number of songs and
 * reports the choice through IDialogoEnShow. Both input groups start hidden; the time and songs
 * buttons set the mode in tipo, restyle both buttons, show the matching inputs and enable send. On
 * send the inputs for the current mode are parsed and checked, and only valid values reach
 * masTiempo or masCanciones before the dialog closes; invalid values show a toast and keep it
 * open. With no mode chosen, or no listener set, send just closes the dialog.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoAplazarShow extends BaseDialogo {
    /**
     * When null, send skips all parsing and callbacks and only dismisses.
     */
    public IDialogoEnShow listener;
    /**
     * Mode chosen by the user: 0 none yet, 1 extend by time, 2 extend by songs; changed only by
     * the two mode buttons.
     */
    int tipo=0;

    public static DialogoAplazarShow newInstance() {

        DialogoAplazarShow dialogo = new DialogoAplazarShow();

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
            View view = inflater.inflate(R.layout.dialogo_aplazar_show, null);
            builder.setView(view);
            Button btnTiempo = view.findViewById(R.id.btnTiempo);
            Button btnCanciones = view.findViewById(R.id.btnCanciones);
            Button btnEnviar = view.findViewById(R.id.btnEnviar);
            TextView tvTitulo2 = view.findViewById(R.id.tvCanciones);
            EditText numCanciones = view.findViewById(R.id.etNuemroCaciones);
            TextView tvTitulo = view.findViewById(R.id.tvTiempo);
            Spinner spinnerHoras=view.findViewById(R.id.spTiempoHoras);
            Spinner spinnerMinutos=view.findViewById(R.id.spTiempoMinutos);
            ImageView atras =view.findViewById(R.id.ivBotonRegresar);
            // Starting state: both mode buttons outlined, all inputs hidden, and send given its
            // initial style until a mode is picked.
            btnTiempo.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
            // INVISIBLE rather than GONE keeps the hidden inputs' space, so the layout does not
            // shift when a mode is picked.
            tvTitulo.setVisibility(View.INVISIBLE);
            spinnerHoras.setVisibility(View.INVISIBLE);
            spinnerMinutos.setVisibility(View.INVISIBLE);
            btnCanciones.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
            tvTitulo2.setVisibility(View.INVISIBLE);
            numCanciones.setVisibility(View.INVISIBLE);
            btnEnviar.setBackgroundResource(R.drawable.formato_botones_negros_dorados);
            btnEnviar.setTextColor(getResources().getColor(R.color.color_blanco));
        // Labels are parsed back into numbers on send by stripping the " min" and " h" suffixes,
        // so their format must stay "<number> min" and "<number> h"; minutes run 0 to 55 in steps
        // of 5 and hours 0 to 12.
        String minutos[]={"00 min","05 min","10 min","15 min","20 min","25 min","30 min","35 min","40 min","45 min","50 min","55 min"};
        String horas[]= {"0 h","1 h","2 h","3 h","4 h","5 h","6 h","7 h","8 h","9 h","10 h","11 h","12 h"};
        // Position 0 acts as a hint drawn in gray that cannot be picked from the dropdown, yet a
        // Spinner starts on position 0, so an untouched spinner still reads as "0 h".
        ArrayAdapter<String> adapter_horas = new ArrayAdapter<String>(getContext(), R.layout.spinner_tipo_show, horas) {
            @Override
            public boolean isEnabled(int position) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0;
            }
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.spinnerOpcionShow);
                tv.setTextSize(12);

                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);

                } else {
                    tv.setTextColor(Color.BLACK);
                }
                tv.setBackgroundResource(R.color.color_blanco);
                tv.setBackgroundResource(R.drawable.et_fondo_blanco);
                return view;
            }
        };

        // Same hint behavior as the hours adapter: an untouched minutes spinner reads as "00 min",
        // which parses to 0.
        ArrayAdapter<String> adapter_minutos = new ArrayAdapter<String>(getContext(), R.layout.spinner_tipo_show, minutos) {
            @Override
            public boolean isEnabled(int position) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.spinnerOpcionShow);
                tv.setTextSize(12);
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                tv.setBackgroundResource(R.color.color_blanco);
                tv.setBackgroundResource(R.drawable.et_fondo_blanco);
                return view;
            }
        };

        spinnerHoras.setAdapter(adapter_horas);
        spinnerMinutos.setAdapter(adapter_minutos);
        // Time mode: shows the hour and minute spinners, hides the song field and enables send.
        btnTiempo.setOnClickListener(view_dialogo -> {
            tipo=1;
            btnTiempo.setBackgroundResource(R.drawable.formato_botones_blanco_redondo);
            btnTiempo.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            tvTitulo.setVisibility(View.VISIBLE);
            spinnerHoras.setVisibility(View.VISIBLE);
            spinnerMinutos.setVisibility(View.VISIBLE);
            btnCanciones.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
            btnCanciones.setTextColor(getResources().getColor(R.color.color_blanco));
            tvTitulo2.setVisibility(View.INVISIBLE);
            numCanciones.setVisibility(View.INVISIBLE);
            btnEnviar.setBackgroundResource(R.drawable.formato_botones_dorados);
            btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
            btnEnviar.setEnabled(true);

        });
            // Songs mode mirrors time mode: it hides the spinners and shows the song count field.
            btnCanciones.setOnClickListener(view_regreso ->{
                tipo=2;
                btnTiempo.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
                btnTiempo.setTextColor(getResources().getColor(R.color.color_blanco));
                tvTitulo.setVisibility(View.INVISIBLE);
                spinnerHoras.setVisibility(View.INVISIBLE);
                spinnerMinutos.setVisibility(View.INVISIBLE);
                btnCanciones.setBackgroundResource(R.drawable.formato_botones_blanco_redondo);
                btnCanciones.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
                tvTitulo2.setVisibility(View.VISIBLE);
                numCanciones.setVisibility(View.VISIBLE);
                btnEnviar.setBackgroundResource(R.drawable.formato_botones_dorados);
                btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
                btnEnviar.setEnabled(true);

        });
        btnEnviar.setOnClickListener(view_enviar->{
            if(listener!=null)
            {
                if(tipo==1)
                {
                    int horass=0;
                    int minutoss=0;
                    // Example: "2 h" and an untouched "00 min" become 2 and 0 and call
                    // masTiempo(2, 0); both untouched give 0 and 0 and are rejected below.
                    try {
                        horass=Integer.parseInt(spinnerHoras.getSelectedItem().toString().replace(" h",""));
                        minutoss=Integer.parseInt(spinnerMinutos.getSelectedItem().toString().replace(" min",""));
                    // At least one of hours or minutes must be positive; the return keeps the
                    // dialog open.
                    if(horass<=0&&minutoss<=0)
                        {
                            Toast.makeText(getContext(), "Los minutos y las horas no pueden ser iguales a 0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    listener.masTiempo(horass,minutoss);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Valores invalido", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                if(tipo==2) {
                    int canciones=0;
                    try {
                        // An empty or non-numeric field throws NumberFormatException, handled
                        // below with a toast; "3" leads to masCanciones(3), while "0" or "-2" is
                        // rejected.
                        canciones=Integer.parseInt(numCanciones.getText().toString());
                        if(canciones<=0)
                        {
                            Toast.makeText(getContext(), "El valor de las canciones no puede ser igual o menor a 0", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        listener.masCanciones(canciones);
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), "Valor invalido", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
            }
            // Reached after a successful callback, when no mode was chosen, or when there is no
            // listener.
            dismiss();
        });
            // Back just closes; it calls no listener method.
            atras.setOnClickListener(view_atras->{
                dismiss();
            });


        // Create the AlertDialog object and return it
        return builder.create();
    }
    /**
     * Callbacks for the two modes: masTiempo receives hours 0 to 12 and minutes 0 to 55, not both
     * zero; masCanciones receives a count above zero.
     */
    public interface IDialogoEnShow {
        void masTiempo(int horas,int minutos);
        void masCanciones(int canciones);
    }
}
