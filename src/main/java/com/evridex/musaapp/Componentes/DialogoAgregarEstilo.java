/*
 * Lets the user pick a music style from a list given in the arguments, typing into a field that
 * filters a ListView of suggestions. Each edit rebuilds an adapter over the entries that contain
 * the text, ignoring case, and shows the list. Tapping an entry copies it into the field and into
 * ins, hides the list and enables the continue button. Continue calls the listener's cambiar and
 * closes; back closes first and then calls volver.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DialogoAgregarEstilo extends BaseDialogo {
    public EditText input;
    public ListView lvListado;
    /**
     * Last entry tapped in the list; typing alone never sets it.
     */
    public String ins;
    /**
     * Read from the arguments in onCreateDialog, so it is restored when the fragment is recreated;
     * newInstance does not assign it.
     */
    public ArrayList<String> listaDeGeneros;
    public interface IDialogoEstilo {
        void cambiar();
        void volver();
    }
    /**
     * Assigned by the caller after newInstance; both buttons only log when it is null.
     */
    public DialogoAgregarEstilo.IDialogoEstilo listener;

    /**
     * decision 0 selects the add title and 1 the edit title; the list is saved under
     * generosCategoria.
     */
    public static DialogoAgregarEstilo newInstance(int decision, ArrayList<String> listaDeGeneros){
        DialogoAgregarEstilo dialogo = new DialogoAgregarEstilo();
        Bundle args = new Bundle();
        args.putInt("decision",decision);
    args.putStringArrayList("generosCategoria",listaDeGeneros);
        dialogo.setArguments(args);
        return dialogo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialogo_agregar_estilo,null);
        builder.setView(dialoglayout);
        listaDeGeneros = getArguments().getStringArrayList("generosCategoria");
        int decision = getArguments().getInt("decision");

        TextView modificar;
        modificar = dialoglayout.findViewById(R.id.tvTituloEdit);
        if (decision == 0) {
            modificar.setText(getString(R.string.artprofile_musicStyleAdd));
        }else if (decision == 1){
            modificar.setText(getString(R.string.boton_editar));
        }

        input = dialoglayout.findViewById(R.id.editAgregarVideo);
        lvListado = dialoglayout.findViewById(R.id.lvListado);
        Button button = dialoglayout.findViewById(R.id.btnContinuarCambio);
        ImageView ivRegresar = dialoglayout.findViewById(R.id.tvRegresarDialogCambio);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtra los géneros por el texto ingresado; sin coincidencias o sin texto se muestran todos
                ArrayList<String> listaFiltrada = new ArrayList<>();
                for (String categoria:listaDeGeneros){
                    // Example: 'roc' against Rock and Pop compares ROCK with ROC and lists only
                    // Rock, while 'zz' matches nothing, so the fallback below applies.
                    if (categoria.toUpperCase().contains(editable.toString().toUpperCase())){
                        listaFiltrada.add(categoria);
                    }
                }
                if (listaFiltrada.size() == 0){
                    // The fallback reuses the listaDeGeneros reference itself, not a copy.
                    listaFiltrada = listaDeGeneros;
                }
                if (editable.toString().isEmpty()){
                    listaFiltrada = listaDeGeneros;
                }

                // A fresh adapter is built on every edit; isEnabled returning true keeps each row
                // clickable.
                ArrayAdapter adaptadorFiltrado = new ArrayAdapter<String>(getContext(),R.layout.spinner_tipo_show,listaFiltrada){
                    @Override
                    public boolean isEnabled(int position){
                        return true;
                    }
                    @Override
                    public View getDropDownView(int position, View convertView,
                                                ViewGroup parent) {
                        View mView = super.getDropDownView(position, convertView, parent);
                        return mView;
                    }
                };

                lvListado.setAdapter(adaptadorFiltrado);
                lvListado.setVisibility(View.VISIBLE);
            }
        });

        lvListado.setOnItemClickListener((adapterView, view, i, l) -> {
            ins = lvListado.getItemAtPosition(i).toString();
            // setText fires afterTextChanged at once, which re-filters and shows the list, so
            // hiding it must come after this call.
            input.setText(ins);
            // Moves the cursor to the end of the chosen text, e.g. position 4 for 'Rock'.
            int pos = input.getText().length();
            input.setSelection(pos,pos);
            lvListado.setVisibility(View.GONE);
            button.setEnabled(true);
            botonActivado(button.getBackground());
        });

        // Full-list adapter shown before any typing; the list's initial visibility comes from the
        // layout.
        ArrayAdapter adaptador = new ArrayAdapter<String>(getContext(),R.layout.spinner_tipo_show,listaDeGeneros){
            @Override
            public boolean isEnabled(int position){
                return true;
            }
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                return mView;
            }
        };

        lvListado.setAdapter(adaptador);

        button.setOnClickListener(view -> {
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            // cambiar receives no arguments; the caller can read the choice from the public input
            // and ins fields.
            listener.cambiar();
            dismiss();

        });

        ivRegresar.setOnClickListener(view -> {
            // Dismissing before the null check means back always closes, even when volver cannot
            // be called.
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.volver();
        });

        AlertDialog dialog = builder.create();
        return dialog;

    }
}
