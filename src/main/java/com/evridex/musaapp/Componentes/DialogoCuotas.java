/*
 * Shows a spinner of the installment counts passed to newInstance and reports the chosen one. The
 * list travels in the fragment arguments, so onCreateDialog reads it back from there. Listo closes
 * the dialog and then hands the selected count to listener. The back icon only closes it.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

import java.util.ArrayList;

/**
 * Lets the payer pick the number of installments among those the card offers.
 */
public class DialogoCuotas extends BaseDialogo {

    /**
     * Not kept in the arguments, so a dialog the system recreates comes back with this null and
     * Listo only logs.
     */
    public IDialogoCuotas listener;

    public interface IDialogoCuotas {
        void cuotasElegidas(int numeroCuotas);
    }

    public static DialogoCuotas newInstance(ArrayList<Integer> cuotas) {
        DialogoCuotas dialogo = new DialogoCuotas();
        Bundle args = new Bundle();
        // Stored as an Integer list so the spinner adapter can show it as is, e.g. [1, 3, 6].
        args.putIntegerArrayList("cuotas", cuotas);
        dialogo.setArguments(args);
        return dialogo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_cuotas, null);
        builder.setView(view);

        Spinner spCuotas = view.findViewById(R.id.spCuotas);
        Button btnListo = view.findViewById(R.id.btnCuotasListo);
        ImageView ivRegresar = view.findViewById(R.id.ivCuotasRegresar);
        botonActivado(btnListo.getBackground());

        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, getArguments().getIntegerArrayList("cuotas"));
        spCuotas.setAdapter(adapter);

        // With [1, 3, 6] offered and 3 selected, the dialog closes and cuotasElegidas(3) is
        // called.
        btnListo.setOnClickListener(v -> {
            // With no installment on offer there is nothing to choose: the dialog stays open.
            if (spCuotas.getSelectedItem() == null) {
                return;
            }
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.cuotasElegidas((Integer) spCuotas.getSelectedItem());
        });

        ivRegresar.setOnClickListener(v -> dismiss());

        return builder.create();
    }
}
