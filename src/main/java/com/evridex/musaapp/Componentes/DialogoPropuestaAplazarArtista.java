/*
 * Lets the artist build a counter-proposal for a postponement by entering a song count, picking a
 * duration from hour and minute spinners, and typing a price, then hands the parsed values to
 * listener.enviar. The "tipoServicio" argument chooses the mode. When it is true, the song count
 * is prefilled and the spinners offer full lists whose first entry acts as a greyed hint. When it
 * is false, the song field starts empty and each spinner holds only the original duration. Two
 * text watchers keep the send button's enabled look in step with the fields. The click handler
 * checks the fields again before calling the listener.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.R;

import java.text.NumberFormat;
import java.util.Locale;

public class DialogoPropuestaAplazarArtista extends BaseDialogo {

    public IDialogoEnShow listener;

    int tipo=0;
    int subtipo=0;

    /**
     * No price is put in the arguments; the artist types it into the price field, and it is passed
     * to enviar only from there.
     */
    public static DialogoPropuestaAplazarArtista newInstance(Aplazamientos aplazamientos)
    {
        DialogoPropuestaAplazarArtista lf = new DialogoPropuestaAplazarArtista();
        Bundle args = new Bundle();
        args.putBoolean("tipoServicio",aplazamientos.tipoSolicitud);
        args.putInt("numeroCanciones",aplazamientos.canciones);
        args.putInt("duracionShowHoras",aplazamientos.tiempoHoras);
        args.putInt("duracionShowMinutos",aplazamientos.tiempoMinutos);
        lf.setArguments(args);
        return lf;
    }

    /**
     * enviar receives already-parsed values that the send handler has checked to be non-zero.
     * volver is fired only by the back icon.
     */
    public interface IDialogoEnShow
    {
        void enviar(int canciones, int horas,int minutos, double Precio);
        void volver();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_propuesta_aplazar_artista, null);

        builder.setView(view);

        Button btnEnviar = view.findViewById(R.id.btnEnviar);
        Spinner tiempoHoras = view.findViewById(R.id.spTiempoHoras);
        Spinner tiempoMinutos  = view.findViewById(R.id.spTiempoMinutos);
        EditText tvTotalCanciones = view.findViewById(R.id.etNuemroCaciones);
        EditText tvPrecio= view.findViewById(R.id.etPrecio);
        TextView tvPrecioIndicador= view.findViewById(R.id.tvPrecio);
        ImageView ivBotonRegresar = view.findViewById(R.id.ivBotonRegresar);

        // The entries keep the " h" and " min" suffixes because the send handler strips exactly
        // those suffixes before parsing. Any new entry must follow the same "<number> h" or
        // "<number> min" form.
        String[] listaMinutos = {"00 min","05 min","10 min","15 min","20 min","25 min","30 min","35 min","40 min","45 min","50 min","55 min"};
        String[] listaHoras = {"0 h","1 h","2 h","3 h","4 h","5 h","6 h", "7 h", "8 h", "9 h", "10 h","11 h","12 h"};

        // In the false branch each spinner gets a one-element list built from the original
        // duration, so the duration is fixed. For example, 3 hours and 15 minutes become the sole
        // entries "3 h" and "15 min".
        if(getArguments().getBoolean("tipoServicio")==true){
            tvTotalCanciones.setText(""+getArguments().getInt("numeroCanciones"));
        }else {
            tvTotalCanciones.setText("");
            listaHoras = new String[]{getArguments().getInt("duracionShowHoras") +" h"};
            listaMinutos = new String[]{getArguments().getInt("duracionShowMinutos") +" min"};
        }

        ArrayAdapter<String> adapterHoras = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_tipo_show, listaHoras) {
            // In the true mode, position 0 ("0 h" or "00 min") cannot be picked from the dropdown.
            // The spinner still starts on it, because nothing changes the initial selection.
            @Override
            public boolean isEnabled(int position) {
                if (position == 0 && getArguments().getBoolean("tipoServicio") == true) {
                    //Hint
                    return false;
                } else {
                    return true;
                }
            }
            // Shrinks each dropdown row's text and paints the hint row grey, so the user can tell
            // it cannot be selected. The row view must contain R.id.spinnerOpcionShow, or tv is
            // null and setTextSize throws.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.spinnerOpcionShow);
                tv.setTextSize(12);
                if (position == 0 && getArguments().getBoolean("tipoServicio") == true) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }

                tv.setBackgroundResource(R.color.color_blanco);
                tv.setBackgroundResource(R.drawable.formato_botones_borde_blanco_et);
                return view;
            }
        };

        // Follows the same hint rule as the hours adapter; only the dropdown row background
        // drawable differs.
        ArrayAdapter<String> adapterMinutos = new ArrayAdapter<String>(getContext(),
                R.layout.spinner_tipo_show, listaMinutos) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0 && getArguments().getBoolean("tipoServicio") == true) {
                    //Hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = view.findViewById(R.id.spinnerOpcionShow);
                tv.setTextSize(12);
                if (position == 0 && getArguments().getBoolean("tipoServicio") == true) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }

                tv.setBackgroundResource(R.color.color_blanco);
                tv.setBackgroundResource(R.drawable.et_fondo_blanco);
                return view;
            }
        };


        tiempoHoras.setAdapter(adapterHoras);
        tiempoMinutos.setAdapter(adapterMinutos);

        // Reacts to price edits by mirroring the typed price as whole-unit currency text in
        // tvPrecioIndicador, then updating the send button.
        TextWatcher precioWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String precio = s.toString();
                    // An empty field is treated as 0, so clearing the price shows a zero amount
                    // instead of throwing.
                    precio = precio.isEmpty() ? "0" : precio;
                    double precioNum = Double.parseDouble(precio);

                    NumberFormat myFormat = NumberFormat.getCurrencyInstance(new Locale("es", "US"));
                    myFormat.setMaximumFractionDigits(0);
                    String textoPrecioPagar = myFormat.format(precioNum);

                    tvPrecioIndicador.setText(textoPrecioPagar);

                }catch (Exception ex){
                    // Text that Double.parseDouble rejects, such as "1.2.3", lands here. In that
                    // case the indicator keeps its previous text, but the button check below still
                    // runs.
                    ex.printStackTrace();
                }

                // Every spinner entry is a non-empty string, so in practice this test turns on
                // whether the price and song fields contain text. Only the enabled flag controls
                // clicks; the background and text colour only reflect it.
                if(!tvPrecio.getText().toString().isEmpty()
                        && !tvTotalCanciones.getText().toString().isEmpty()
                        && !tiempoHoras.getSelectedItem().toString().isEmpty()
                        && !tiempoMinutos.getSelectedItem().toString().isEmpty())
                {
                    btnEnviar.setEnabled(true);
                    btnEnviar.setBackgroundResource(R.drawable.formato_botones_dorados);
                    btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
                }
                else
                {
                    btnEnviar.setEnabled(false);
                    btnEnviar.setBackgroundResource(R.drawable.formato_botones_gris_claro);
                    btnEnviar.setTextColor(getResources().getColor(R.color.color_blanco));
                }

            }
        };

        tvPrecio.addTextChangedListener(precioWatcher);

        // Applies the same enable rule when the song count changes. Without this watcher, filling
        // the songs last would leave the button in its old state.
        tvTotalCanciones.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!tvPrecio.getText().toString().isEmpty()
                        && !tvTotalCanciones.getText().toString().isEmpty()
                        && !tiempoHoras.getSelectedItem().toString().isEmpty()
                        && !tiempoMinutos.getSelectedItem().toString().isEmpty())
                {
                    btnEnviar.setEnabled(true);
                    btnEnviar.setBackgroundResource(R.drawable.formato_botones_dorados);
                    btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
                }
                else
                {
                    btnEnviar.setEnabled(false);
                    btnEnviar.setBackgroundResource(R.drawable.formato_botones_gris_claro);
                    btnEnviar.setTextColor(getResources().getColor(R.color.color_blanco));
                }
            }
        });


        // If no listener is set, everything below is skipped and the dialog simply closes.
        btnEnviar.setOnClickListener(v-> {

            if(listener!=null)
            {
                // Returns without dismissing, so the dialog stays open for the user to finish the
                // fields.
                if(tvPrecio.getText().toString().isEmpty()
                || tvTotalCanciones.getText().toString().isEmpty()
                || tiempoHoras.getSelectedItem().toString().isEmpty()
                || tiempoMinutos.getSelectedItem().toString().isEmpty())
                    return;

                try {
                    int canciones = Integer.parseInt(tvTotalCanciones.getText().toString());
                    // Strips the suffix before parsing, e.g. "05 min" becomes "05" and then 5, and
                    // "12 h" becomes 12.
                    int horas = Integer.parseInt(tiempoHoras.getSelectedItem().toString().replace(" h",""));
                    int minutos = Integer.parseInt(tiempoMinutos.getSelectedItem().toString().replace(" min",""));
                    double precio = Double.parseDouble(tvPrecio.getText().toString());

                    // Because && binds tighter than ||, the duration is rejected only when both
                    // hours and minutes are 0. So "0 h" with "30 min" passes, while a 0 song count
                    // or a 0 price fails on its own.
                    if(canciones==0 || horas==0 && minutos==0 || precio==0){
                        Toast.makeText(getContext(),"Ninguno de los valores puede ser igual a 0",Toast.LENGTH_SHORT).show();
                        return;
                    }else {
                        listener.enviar(canciones,horas,minutos,precio);
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    // Reached when, for example, the song field holds "2.5", which
                    // Integer.parseInt rejects. The dialog stays open so the input can be
                    // corrected.
                    Toast.makeText(getContext(),"Error con la solicitud, revisa que los valores estén correctos",Toast.LENGTH_SHORT).show();
                    return;
                }

            }
            // Reached only after enviar has been called, or when there is no listener at all.
            dismiss();
        });

        // Unlike the send button, the back icon notifies the listener through volver before
        // closing.
        ivBotonRegresar.setOnClickListener(v->{
            if(listener!=null)
                listener.volver();
            dismiss();
        });

        return builder.create();
    }

}
