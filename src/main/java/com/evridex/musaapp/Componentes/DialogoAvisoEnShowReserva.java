/*
 * Lets the user enter up to three time windows, each made of a start hour and an end hour, and
 * sends them as one sentence with bold markup. One layout holds two views: a slot view with three
 * slot texts and a send button, and an edit view with two hour spinners and a confirm button.
 * Clicking a slot records which one is being edited in m1, m2 or m3 and switches to the edit view.
 * Confirming writes the range into that slot and switches back. Send joins the filled slots and
 * passes the result to the listener.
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

public class DialogoAvisoEnShowReserva extends BaseDialogo {
    public interface IDialogoEnShow
    {
        /**
         * Receives the composed message, or "Sin Mensaje" when no slot was filled.
         */
        void botonListo(String tiempo);
    }
    public IDialogoEnShow listener;

    /**
     * Edit-mode flags: at most one is true, naming the slot the spinners will write to; all false
     * means the slot view is showing.
     */
    boolean m1=false;
    boolean m2=false;
    boolean m3=false;

    public static DialogoAvisoEnShowReserva newInstance(String botonPresionado)
    {
        DialogoAvisoEnShowReserva frag = new DialogoAvisoEnShowReserva();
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
        final View vista = inflater.inflate(R.layout.dialogo_en_show_reservas, null);

        builder.setView(vista);

        ImageView ivBotonRegresar=vista.findViewById(R.id.ivBotonRegresar);

        Button btnTiempo=vista.findViewById(R.id.btnTiempo);

        // The three slot texts hold the saved ranges, and send reads their text directly, so these
        // views double as the dialog's storage.
        final TextView tvTiempo1=vista.findViewById(R.id.spTiempo1);
        final TextView tvTiempo2=vista.findViewById(R.id.spTiempo2);
        final TextView tvTiempo3=vista.findViewById(R.id.spTiempo3);

        Button btnListo2=vista.findViewById(R.id.btnListo2);

        // Labels for the two spinners, shown only in the edit view.
        final TextView tvTexto62=vista.findViewById(R.id.textView62);
        final TextView tvTexto63=vista.findViewById(R.id.textView63);

        final Spinner spTiempo=vista.findViewById(R.id.spTiempoOtraVez);
        final Spinner spTiempo2=vista.findViewById(R.id.spTiempoOtraVez2);

        // Hour choices run from "0:00 am" to "11:00 pm"; index 0 is the empty placeholder that
        // both spinner listeners test for.
        String[] listaTiempo= {"", "0:00 am", "1:00 am","2:00 am", "3:00 am", "4:00 am", "5:00 am",
                "6:00 am", "7:00 am", "8:00 am", "9:00 am", "10:00 am", "11:00 am", "12:00 pm",
                "1:00 pm", "2:00 pm", "3:00 pm", "4:00 pm", "5:00 pm", "6:00 pm", "7:00 pm",
                "8:00 pm", "9:00 pm", "10:00 pm", "11:00 pm"};

        // One adapter serves both spinners, so they offer the same list and both grey out and
        // disable the placeholder.
        ArrayAdapter<String> adaptador= new ArrayAdapter<String>(getContext(), R.layout.spinner_tipo_show, listaTiempo)
        {
            @Override
            public boolean isEnabled(int position) {
                if (position==0) return false;
                else return true;
            }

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
        spTiempo2.setAdapter(adaptador);

        // Confirm is enabled only when both spinners hold an hour: this one must be off position
        // 0, and the other must not be showing the empty placeholder. Each listener checks the
        // other, so the order in which the user sets them does not matter.
        spTiempo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Drawable background;
                if (position==0 || spTiempo2.getSelectedItem().toString().equals("")){
                    background=btnListo2.getBackground();
                    deseleccionarBoton(background);
                    btnListo2.setEnabled(false);
                }
                else {
                    background=btnListo2.getBackground();
                    seleccionarBoton(background);
                    btnListo2.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Mirrors the first spinner's check with the roles swapped.
        spTiempo2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Drawable background;
                if (position==0 || spTiempo.getSelectedItem().toString().equals("")){
                    background=btnListo2.getBackground();
                    deseleccionarBoton(background);
                    btnListo2.setEnabled(false);
                }
                else {
                    background=btnListo2.getBackground();
                    seleccionarBoton(background);
                    btnListo2.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Selección de tiempo a editar

        tvTiempo1.setOnClickListener(view -> {
            // Choosing slot 1 sets its flag, clears the other two, and swaps the slot view for the
            // edit view.
            m1=true;
            m2=false;
            m3=false;
            tvTiempo1.setVisibility(View.GONE);
            tvTiempo2.setVisibility(View.GONE);
            tvTiempo3.setVisibility(View.GONE);
            btnTiempo.setVisibility(View.GONE);
            tvTexto62.setVisibility(View.VISIBLE);
            tvTexto63.setVisibility(View.VISIBLE);
            spTiempo.setVisibility(View.VISIBLE);
            spTiempo2.setVisibility(View.VISIBLE);
            btnListo2.setVisibility(View.VISIBLE);
        });
        tvTiempo2.setOnClickListener(view -> {
            // Same swap as slot 1, but it marks slot 2.
            m2=true;
            m1=false;
            m3=false;
            tvTiempo1.setVisibility(View.GONE);
            tvTiempo2.setVisibility(View.GONE);
            tvTiempo3.setVisibility(View.GONE);
            btnTiempo.setVisibility(View.GONE);
            tvTexto62.setVisibility(View.VISIBLE);
            tvTexto63.setVisibility(View.VISIBLE);
            spTiempo.setVisibility(View.VISIBLE);
            spTiempo2.setVisibility(View.VISIBLE);
            btnListo2.setVisibility(View.VISIBLE);
        });
        tvTiempo3.setOnClickListener(view -> {
            // Same swap as slot 1, but it marks slot 3.
            m3=true;
            m2=false;
            m1=false;
            tvTiempo1.setVisibility(View.GONE);
            tvTiempo2.setVisibility(View.GONE);
            tvTiempo3.setVisibility(View.GONE);
            btnTiempo.setVisibility(View.GONE);
            tvTexto62.setVisibility(View.VISIBLE);
            tvTexto63.setVisibility(View.VISIBLE);
            spTiempo.setVisibility(View.VISIBLE);
            spTiempo2.setVisibility(View.VISIBLE);
            btnListo2.setVisibility(View.VISIBLE);
        });

        //Ingreso del tiempo

        btnListo2.setOnClickListener(view -> {
            // Writes the range as start then end joined by " y ", for example "8:00 pm y 11:00
            // pm", into the one slot whose flag is set; with no flag set, nothing is written.
            if (m1 && !m2 && !m3){
                String tiempo=spTiempo.getSelectedItem().toString()+" y "+spTiempo2.getSelectedItem().toString();
                tvTiempo1.setText(tiempo);
            }
            else if (m2 && !m1 && !m3){
                String tiempo=spTiempo.getSelectedItem().toString()+" y "+spTiempo2.getSelectedItem().toString();
                tvTiempo2.setText(tiempo);
            }
            else if (m3 && !m2 && !m1){
                String tiempo=spTiempo.getSelectedItem().toString()+" y "+spTiempo2.getSelectedItem().toString();
                tvTiempo3.setText(tiempo);
            }

            Drawable background;
            // Send is enabled as soon as any slot has text, so its state reflects all three slots
            // after each edit, not only the slot just written.
            if (tvTiempo1.getText().toString().equals("") && tvTiempo2.getText().toString().equals("") &&
                    tvTiempo3.getText().toString().equals("")){
                background=btnTiempo.getBackground();
                deseleccionarBoton(background);
                btnTiempo.setEnabled(false);
            }
            else {
                background=btnTiempo.getBackground();
                seleccionarBoton(background);
                btnTiempo.setEnabled(true);
            }

            // Leaving edit mode clears the flags, restores the slot view and puts both spinners
            // back on the placeholder, so the next edit starts from empty.
            m3=false;
            m2=false;
            m1=false;
            tvTiempo1.setVisibility(View.VISIBLE);
            tvTiempo2.setVisibility(View.VISIBLE);
            tvTiempo3.setVisibility(View.VISIBLE);
            btnTiempo.setVisibility(View.VISIBLE);
            tvTexto62.setVisibility(View.GONE);
            tvTexto63.setVisibility(View.GONE);
            spTiempo.setVisibility(View.GONE);
            spTiempo2.setVisibility(View.GONE);
            btnListo2.setVisibility(View.GONE);
            spTiempo.setSelection(0);
            spTiempo2.setSelection(0);
        });

        //Envío de los rangos de tiempo ingresados

        btnTiempo.setOnClickListener(view -> {
            // Dismisses first; the message is then built from whatever text each slot holds at the
            // moment of the click.
            dismiss();
            if(listener!=null) {
                boolean flagTiempo1=false;
                boolean flagTiempo2=false;
                boolean flagTiempo3=false;
                String tiempo1="";
                String tiempo2="";
                String tiempo3="";
                String mensajeTiempo="";

                // A slot counts as filled when its text is non-empty. Filled ranges are wrapped in
                // <b> tags, so the listener receives markup rather than plain text.
                if (!tvTiempo1.getText().toString().equals("")){
                    tiempo1=tvTiempo1.getText().toString();
                    flagTiempo1=true;
                    tiempo1="<b>"+tiempo1+"</b>";
                }
                if (!tvTiempo2.getText().toString().equals("")){
                    tiempo2=tvTiempo2.getText().toString();
                    flagTiempo2=true;
                    tiempo2="<b>"+tiempo2+"</b>";
                }
                if (!tvTiempo3.getText().toString().equals("")){
                    tiempo3=tvTiempo3.getText().toString();
                    flagTiempo3=true;
                    tiempo3="<b>"+tiempo3+"</b>";
                }

                //caso 0
                if (!flagTiempo1 && !flagTiempo2 && !flagTiempo3){
                    // Used only when all three slots are empty.
                    mensajeTiempo="Sin Mensaje";
                }
                //caso 1
                else if (!flagTiempo1 && !flagTiempo2 && flagTiempo3){
                    // The eight branches cover every combination of the three filled flags, so
                    // exactly one runs. Filled slots are listed in slot order, joined by " y entre
                    // las ".
                    mensajeTiempo="Entre las "+tiempo3;
                }
                //caso 2
                else if (!flagTiempo1 && flagTiempo2 && !flagTiempo3){
                    mensajeTiempo="Entre las "+tiempo2;
                }
                //caso 3
                else if (!flagTiempo1 && flagTiempo2 && flagTiempo3){
                    mensajeTiempo="Entre las "+tiempo2+" y entre las "+tiempo3;
                }
                //caso 4
                else if (flagTiempo1 && !flagTiempo2 && !flagTiempo3){
                    mensajeTiempo="Entre las "+tiempo1;
                }
                //caso 5
                else if (flagTiempo1 && !flagTiempo2 && flagTiempo3){
                    // Example: slot 1 "8:00 pm y 11:00 pm" and slot 3 "1:00 am y 3:00 am" give
                    // "Entre las <b>8:00 pm y 11:00 pm</b> y entre las <b>1:00 am y 3:00 am</b>".
                    mensajeTiempo="Entre las "+tiempo1+" y entre las "+tiempo3;
                }
                //caso 6
                else if (flagTiempo1 && flagTiempo2 && !flagTiempo3){
                    mensajeTiempo="Entre las "+tiempo1+" y entre las "+tiempo2;
                }
                //caso 7
                else if (flagTiempo1 && flagTiempo2 && flagTiempo3){
                    mensajeTiempo="Entre las "+tiempo1+" y entre las "+tiempo2+" y entre las "+tiempo3;
                }

                // Reached only with a listener set; without one, no message is built and an error
                // is logged.
                listener.botonListo(mensajeTiempo);
            }
            else Log.e("Error dialogo","listener=null");
        });

        ivBotonRegresar.setOnClickListener(view -> {
            // While editing, back acts as cancel: it restores the slot view and resets the
            // spinners without writing to any slot. Only from the slot view does it close the
            // dialog.
            if (m1 || m2 || m3){
                m3=false;
                m2=false;
                m1=false;
                tvTiempo1.setVisibility(View.VISIBLE);
                tvTiempo2.setVisibility(View.VISIBLE);
                tvTiempo3.setVisibility(View.VISIBLE);
                btnTiempo.setVisibility(View.VISIBLE);
                tvTexto62.setVisibility(View.GONE);
                tvTexto63.setVisibility(View.GONE);
                spTiempo.setVisibility(View.GONE);
                spTiempo2.setVisibility(View.GONE);
                btnListo2.setVisibility(View.GONE);
                spTiempo.setSelection(0);
                spTiempo2.setSelection(0);
            }
            else {
                dismiss();
                // The interface has no back callback, so closing reports nothing; the null check
                // only logs.
                if(listener==null) Log.e("Error dialogo","listener=null");
            }
        });

        return builder.create();
    }

    /**
     * Fades the button's background colour in place for shape, gradient and plain colour
     * drawables; other types keep their colour.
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
     * Darkens the background in the same way, marking the button as active.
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
