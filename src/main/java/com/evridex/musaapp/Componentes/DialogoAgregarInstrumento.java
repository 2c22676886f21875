/*
 * Shows a dialog where the user types to filter a list of instrument names and picks one into the
 * text field. newInstance stores the list both in a field and in the arguments, and onCreateDialog
 * reads it back from the arguments when the field is null after recreation. A TextWatcher on the
 * field rebuilds the list's adapter on every edit, a list click copies the chosen name back into
 * the field and hides the list, and the continue and back buttons hand control to the listener.
 * The listener must be set by the caller before a button is pressed, or the click only logs an
 * error.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DialogoAgregarInstrumento extends BaseDialogo {
    /**
     * cambiar and volver carry no data, so the chosen name is only exposed through the public
     * input and ins fields.
     */
    public IDialogoInstrumento listener;
    public EditText input;
    public ListView lvListado;
    /**
     * Last name picked from the list; it stays null until a list row is clicked.
     */
    public String ins;
    public ArrayList<String> listaInstrumentos;

    /**
     * decision picks the title: 0 for adding, 1 for editing. Any other value keeps the layout's
     * own title. lista is held in a field and also kept in args for recreation, and the field's
     * list object is shown whenever no filter applies.
     */
    public static DialogoAgregarInstrumento newInstance(int decision,ArrayList<String> lista) {

        DialogoAgregarInstrumento dialogo = new DialogoAgregarInstrumento();

        // Supply the decision as an argument.
        Bundle args = new Bundle();
        dialogo.listaInstrumentos=lista;
        args.putStringArrayList("lista",lista);
        args.putInt("decision",decision);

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
            View view = inflater.inflate(R.layout.dialogo_agregar_instrumento, null);
            builder.setView(view);
            int decision=getArguments().getInt("decision");
            // A fragment rebuilt by the system does not get the field set by newInstance, so the
            // list is read back from the Bundle.
            if (listaInstrumentos == null)
                listaInstrumentos = getArguments().getStringArrayList("lista");
            TextView tvTitulo = view.findViewById(R.id.tvTituloEdit);
             if(decision==0)
                tvTitulo.setText(getString(R.string.artprofile_musicStyleAdd));
                 else if(decision==1)
                     tvTitulo.setText(getString(R.string.boton_editar));
            Button continuar = view.findViewById(R.id.btnContinuarCambio);
            input = view.findViewById(R.id.editAgregarVideo);
            lvListado = view.findViewById(R.id.lvListado);


            ImageView regreso = view.findViewById(R.id.tvRegresarDialogCambio);
             input.addTextChangedListener(new TextWatcher() {
                 @Override
                 public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                 }

                 @Override
                 public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                 }

                 @Override
                 public void afterTextChanged(Editable editable) {

                     // Case-insensitive substring match: with the list ["Guitarra", "Bajo"],
                     // typing "gui" leaves ["Guitarra"], while "xyz" matches nothing and falls
                     // back to the full list below.
                     ArrayList<String> resultado = new ArrayList<>();
                     for (String s: listaInstrumentos
                          ) {
                         if(s.toUpperCase().contains(editable.toString().toUpperCase()))
                             resultado.add(s);
                     }
                     // Without matches or without text, the whole list is shown
                     if(resultado.size()==0)
                         resultado=listaInstrumentos;
                     if(editable.toString().isEmpty())
                         resultado=listaInstrumentos;
                         // A new adapter is built on every edit from the current result list; the
                         // overrides keep every row enabled and return the default dropdown view.
                         ArrayAdapter<String> adapter=new ArrayAdapter<String>(getContext(),R.layout.spinner_tipo_show,resultado) {
                             @Override
                             public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                 View view = super.getDropDownView(position, convertView, parent);
                                 return view;
                             }

                             @Override
                             public boolean isEnabled(int position) {
                                 return true;
                             }
                         };
                         lvListado.setAdapter(adapter);
                         // Any edit, including the one made by a list click, makes the list
                         // visible again.
                         lvListado.setVisibility(View.VISIBLE);
                     }

             });

        // Picking a row copies its text into the field, which fires the TextWatcher at once and
        // reshows a filtered list; the full-list adapter and GONE set afterwards must stay after
        // setText, or the list would remain open showing the filter result.
        lvListado.setOnItemClickListener((adapterView, view1, i, l) -> {
            ins =(String) lvListado.getItemAtPosition(i).toString();
            input.setText(ins);
            // Places the cursor after the last character so further typing appends to the picked
            // name.
            int pos = input.getText().length();
            input.setSelection(pos, pos);
            ArrayAdapter<String> adapter=new ArrayAdapter<String>(getContext(),R.layout.spinner_tipo_show,listaInstrumentos) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    return view;
                }

                @Override
                public boolean isEnabled(int position) {
                    return true;
                }
            };
            lvListado.setAdapter(adapter);
            lvListado.setVisibility(View.GONE);
            // Continue is enabled here after a row has been chosen; its starting state comes from
            // the layout.
            continuar.setEnabled(true);
            botonActivado(continuar.getBackground());
        });
        // Shows the full list before any typing; the TextWatcher replaces this adapter on the
        // first edit.
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(getContext(),R.layout.spinner_tipo_show,listaInstrumentos) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }
        };

        lvListado.setAdapter(adapter);
            // With no listener the dialog stays open after logging; otherwise cambiar runs before
            // dismiss.
            continuar.setOnClickListener(view_dialogo -> {
                    if (listener == null) {
                        Log.e("Error dialogo", "listener=null");
                        return;
                    }
                        listener.cambiar();
                        dismiss();
                });

            // Back closes the dialog first, so it closes even when no listener is set, and volver
            // runs afterwards.
            regreso.setOnClickListener(view_regreso ->{
                dismiss();
                if (listener == null) {
                    Log.e("Error dialogo", "listener=null");
                    return;
                }
                listener.volver();
            });


        // Create the AlertDialog object and return it
        return builder.create();
    }
    /**
     * Host callbacks: cambiar after continue is pressed, volver after the dialog is closed by
     * back.
     */
    public interface IDialogoInstrumento {
        void cambiar();
        void volver();
    }
}
