/*
 * Lets the user type a song title and author into two fields, editing an ArtistaCancion.
 * newInstance keeps the object in cancionNueva and also saves its strings as arguments.
 * onCreateDialog fills the fields from it, writes every edit back into it, and enables the
 * continue button only while both texts are non-empty. Continue hands that same object to the
 * caller-set listener and closes; the back icon only closes.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.R;

public class DialogoAgregarCancion extends BaseDialogo {
    public EditText input;
    public EditText inputAutor;
    /**
     * Edited in place by both text watchers; when set through newInstance it is the caller's own
     * object, not a copy.
     */
    public ArtistaCancion cancionNueva;

    public interface IDialogoInstrumento {
        void agregar(ArtistaCancion c);
    }
    /**
     * The caller assigns this after newInstance; if it is still null at continue, the click is
     * logged and the dialog stays open.
     */
    public DialogoAgregarCancion.IDialogoInstrumento listener;

    /**
     * c must be non-null since its fields are read here; decision 0 gives the add title, 1 the
     * edit title.
     */
    public static DialogoAgregarCancion newInstance(int decision, ArtistaCancion c){
        DialogoAgregarCancion dialogo = new DialogoAgregarCancion();
        Bundle args = new Bundle();
        dialogo.cancionNueva = c;
        args.putString("cancion", c.cancion);
        args.putString("autor", c.autor);
        args.putInt("decision",decision);
        dialogo.setArguments(args);
        return dialogo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialogo_agregar_cancion,null);
        builder.setView(dialoglayout);

        int decision = getArguments().getInt("decision");
        // After the system recreates the fragment only the arguments survive, so the song is
        // rebuilt from the saved strings.
        if (cancionNueva == null) {
            cancionNueva = new ArtistaCancion();
            cancionNueva.cancion = getArguments().getString("cancion");
            cancionNueva.autor = getArguments().getString("autor");
        }
        TextView modificar;
        modificar = dialoglayout.findViewById(R.id.tvTituloEdit);
        // Any other decision leaves the layout's own title text.
        if (decision == 0) {
            modificar.setText(getString(R.string.artprofile_musicStyleAdd));
        }else if (decision == 1){
            modificar.setText(getString(R.string.boton_editar));
        }

        Button btnContinuar = dialoglayout.findViewById(R.id.btnContinuarCambio);
        input = dialoglayout.findViewById(R.id.editAgregarVideo);
        inputAutor = dialoglayout.findViewById(R.id.etAutor);
        // The texts are set before the watchers are attached, so prefilling runs no enable check
        // and the button starts in whatever state the layout gives it.
        input.setText(cancionNueva.cancion);
        inputAutor.setText(cancionNueva.autor);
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
                cancionNueva.cancion = editable.toString();
                // Both watchers test both fields: with title 'A' and an empty author the button is
                // disabled and greyed, and typing one author letter enables it again.
                if (!cancionNueva.cancion.isEmpty() && !cancionNueva.autor.isEmpty()) {
                    btnContinuar.setEnabled(true);
                    botonActivado(btnContinuar.getBackground());
                } else {
                    btnContinuar.setEnabled(false);
                    botonDesactivado(btnContinuar.getBackground());
                }
            }
        });

        inputAutor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                cancionNueva.autor = editable.toString();
                if (!cancionNueva.cancion.isEmpty() && !cancionNueva.autor.isEmpty()) {
                    btnContinuar.setEnabled(true);
                    botonActivado(btnContinuar.getBackground());
                } else {
                    btnContinuar.setEnabled(false);
                    botonDesactivado(btnContinuar.getBackground());
                }
            }
        });

        btnContinuar.setOnClickListener(view -> {

                if (listener == null) {
                    Log.e("Error dialogo", "listener=null");
                    return;
                }
            listener.agregar(cancionNueva);
                dismiss();

        });

        // Back closes without calling the listener, so the caller gets no result.
        ivRegresar.setOnClickListener(view -> {
            dismiss();
        });
        AlertDialog dialog = builder.create();
        return dialog;

    }

}
