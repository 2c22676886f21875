/*
 * Shows a read-only postponement proposal (song count, show duration and price) and lets the user
 * either pay or reject it. newInstance copies the values of an Aplazamientos into the fragment
 * arguments, and onCreateDialog reads them back to fill the labels. The caller must assign
 * listener before a button is pressed for the choice to be reported. If listener is null, both
 * buttons only close the dialog.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.R;

import java.text.NumberFormat;
import java.util.Locale;

public class DialogoPropuestaAplazar extends BaseDialogo {

    public IDialogoEnShow listener;

    int tipo=0;
    int subtipo=0;

    /**
     * Stores the proposal in the arguments Bundle rather than in fields, so onCreateDialog takes
     * every value it shows from getArguments().
     */
    public static DialogoPropuestaAplazar newInstance(Aplazamientos aplazamientos)
    {
        DialogoPropuestaAplazar lf = new DialogoPropuestaAplazar();
        Bundle args = new Bundle();
        args.putBoolean("tipoServicio",aplazamientos.tipoSolicitud);
        args.putInt("numeroCanciones",aplazamientos.canciones);
        args.putInt("duracionShowHoras",aplazamientos.tiempoHoras);
        args.putInt("duracionShowMinutos",aplazamientos.tiempoMinutos);
        args.putDouble("valorServicio",aplazamientos.precio);
        lf.setArguments(args);
        return lf;
    }

    public interface IDialogoEnShow
    {
        void pagar();
        void rechazar();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_propuesta_aplazar, null);

        builder.setView(view);

        Button btnEnviar = view.findViewById(R.id.btnEnviar);
        Button btnRechazar = view.findViewById(R.id.btnRechazar);
        TextView tvTiempo = view.findViewById(R.id.tvTiempo);
        TextView tvTotalCanciones = view.findViewById(R.id.tvTotalCanciones);
        TextView tvPrecio= view.findViewById(R.id.tvPrecio);
        ImageView ivBotonRegresar = view.findViewById(R.id.ivBotonRegresar);

        // Hours and minutes are printed as raw integers without padding, so 2 and 5 appear as "2 h
        // - 5 min".
        tvTiempo.setText(getArguments().getInt("duracionShowHoras")+" h - "+getArguments().getInt("duracionShowMinutos") +" min");
        tvTotalCanciones.setText(""+getArguments().getInt("numeroCanciones"));

        // Fraction digits are capped at zero, so the price is rounded to a whole amount. With
        // NumberFormat's default half-even rounding, 1500.6 is shown as 1501.
        NumberFormat myFormat = NumberFormat.getCurrencyInstance(new Locale("es", "US"));
        myFormat.setMaximumFractionDigits(0);
        double precioPagar = getArguments().getDouble("valorServicio");
        String textoPrecioPagar = myFormat.format(precioPagar);
        tvPrecio.setText(textoPrecioPagar);


        // The listener is notified before the dialog closes. Pay and reject behave the same way
        // here and differ only in the callback they fire.
        btnEnviar.setOnClickListener(v-> {
            if(listener!=null)
                listener.pagar();
            dismiss();
        });

        btnRechazar.setOnClickListener(v-> {
            if(listener!=null)
                listener.rechazar();
            dismiss();
        });

        // The back icon closes the dialog without telling the listener anything.
        ivBotonRegresar.setOnClickListener(v->dismiss());

        return builder.create();
    }

}
