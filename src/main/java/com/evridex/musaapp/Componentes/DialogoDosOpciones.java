package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

/**
 * A title and two option buttons (dialogo_dos_opciones). Each choice, and the close icon, closes the dialog and then
 * reports to the listener of the dialog that extends this one; without a listener it only logs.
 */
public abstract class DialogoDosOpciones extends BaseDialogo {

    protected abstract Object escuchador();

    protected abstract int titulo();

    protected abstract int textoOpcionUno();

    protected abstract int textoOpcionDos();

    protected abstract void opcionUno();

    protected abstract void opcionDos();

    /**
     * The close icon only closes, unless the dialog says otherwise.
     */
    protected void regresar() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_dos_opciones, null);
        builder.setView(view);

        ((TextView) view.findViewById(R.id.tvTituloOpciones)).setText(titulo());
        view.findViewById(R.id.tvDescripcionOpciones).setVisibility(View.GONE);
        Button btnOpcionUno = view.findViewById(R.id.btnOpcionUno);
        Button btnOpcionDos = view.findViewById(R.id.btnOpcionDos);
        btnOpcionUno.setText(textoOpcionUno());
        btnOpcionDos.setText(textoOpcionDos());
        botonActivado(btnOpcionUno.getBackground());
        botonActivado(btnOpcionDos.getBackground());

        btnOpcionUno.setOnClickListener(v -> elegir(this::opcionUno));
        btnOpcionDos.setOnClickListener(v -> elegir(this::opcionDos));
        view.findViewById(R.id.ivRegresarOpciones).setOnClickListener(v -> elegir(this::regresar));

        return builder.create();
    }

    private void elegir(Runnable opcion) {
        dismiss();
        if (escuchador() == null) Log.e("Error dialogo", "listener=null");
        else opcion.run();
    }
}
