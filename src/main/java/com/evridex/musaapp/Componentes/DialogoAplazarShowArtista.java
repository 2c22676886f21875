/*
 * Shows an artist a client's request to extend a show, either more songs or more time, and
 * collects the artist's answer. The factory packs the request into the fragment arguments, and
 * onCreateDialog reads them back to fill the texts. It also wires buttons that track the answer in
 * two fields: tipo for accept or reject, and subtipo for the reason behind a rejection. The send
 * button reports the answer through the listener and closes the dialog.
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

public class DialogoAplazarShowArtista extends BaseDialogo {
    /**
     * Callback for the answer: aceptar for an accepted request, or rechazar with subtipo 1 (the
     * tvProponer option) or 2 (the tvOtroCompromiso option).
     */
    public interface IDialogoEnShow
    {
        void aceptar();
        void rechazar(int subtipoSolicitud);
    }

    /**
     * Set by the caller after creation; when it is null, the send button only closes the dialog.
     */
    public IDialogoEnShow listener;
    /**
     * 0 until a choice is made, 1 after the yes button, 2 after the no button; the last button
     * pressed wins.
     */
    int tipo=0;
    /**
     * Rejection reason: 0 until one is picked, then 1 or 2. It is kept when the artist switches
     * back to yes, and it is ignored while tipo is 1.
     */
    int subtipo=0;

    /**
     * Copies into the argument Bundle only the fields the dialog shows, so they come back when the
     * fragment is recreated; tipoSolicitud true means a song request.
     */
    public static DialogoAplazarShowArtista newInstance(Aplazamientos aplazamiento)
    {
        DialogoAplazarShowArtista frag = new DialogoAplazarShowArtista();
        Bundle args = new Bundle();
        args.putBoolean("tipoServicio",aplazamiento.tipoSolicitud);
        args.putInt("numeroCanciones",aplazamiento.canciones);
        args.putInt("duracionShowHoras",aplazamiento.tiempoHoras);
        args.putInt("duracionShowMinutos",aplazamiento.tiempoMinutos);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Build the dialog and set up the button click handlers
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View vista = inflater.inflate(R.layout.dialogo_aplazar_show_artista, null);

        builder.setView(vista);

        Button btnSi=vista.findViewById(R.id.btnSi);
        Button btnNo=vista.findViewById(R.id.btnNo);
        Button btnEnviar=vista.findViewById(R.id.btnEnviar);
        TextView tvTipoPropuesta=vista.findViewById(R.id.tvTipoPropuesta);
        TextView tvValorPropuesta=vista.findViewById(R.id.tvValorPropuesta);
        TextView tvMensajeLargo=vista.findViewById(R.id.tvMensajeLargo);
        TextView tvProponer=vista.findViewById(R.id.tvProponer);
        TextView tvOtroCompromiso=vista.findViewById(R.id.tvOtroCompomiso);
        ImageView ivBotonRegresar=vista.findViewById(R.id.ivBotonRegresar);

        // The boolean argument picks every text. True turns canciones 5 into "5 canciones"; false
        // turns tiempoHoras 2 and tiempoMinutos 30 into "2 h - 30 min".
        String mensaje=getArguments().getBoolean("tipoServicio")
                ? "El cliente pidió más canciones" : "El cliente pidió más tiempo";
        String tipoPropuesta=getArguments().getBoolean("tipoServicio") ? "Canciones solicitadas" : "Tiempo solicitado";
        String valorPropuesta=getArguments().getBoolean("tipoServicio")
                ? String.valueOf(getArguments().getInt("numeroCanciones"))+" canciones"
                : String.valueOf(getArguments().getInt("duracionShowHoras"))+" h - "+String.valueOf(getArguments().getInt("duracionShowMinutos"))+" min";

        tvMensajeLargo.setText(mensaje);
        tvTipoPropuesta.setText(tipoPropuesta);
        tvValorPropuesta.setText(valorPropuesta);

        // Initial state: neither answer is highlighted, and the two reason options stay hidden
        // until no is chosen.
        btnSi.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
        tvProponer.setVisibility(View.INVISIBLE);
        tvOtroCompromiso.setVisibility(View.INVISIBLE);
        btnEnviar.setBackgroundResource(R.drawable.formato_botones_negros_dorados);
        btnEnviar.setTextColor(getResources().getColor(R.color.color_blanco));

        // Yes highlights itself, un-highlights no, hides the reason options and enables send,
        // because accepting needs no reason.
        btnSi.setOnClickListener(v -> {
            tipo=1;
            btnSi.setBackgroundResource(R.drawable.formato_botones_blanco_redondo);
            btnSi.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            tvOtroCompromiso.setVisibility(View.INVISIBLE);
            tvProponer.setVisibility(View.INVISIBLE);
            btnNo.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
            btnNo.setTextColor(getResources().getColor(R.color.color_blanco));
            btnEnviar.setBackgroundResource(R.drawable.formato_botones_dorados);
            btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
            btnEnviar.setEnabled(true);
        });

        // No reveals the reason options. Send is greyed and disabled only while no reason has been
        // picked; otherwise it keeps its current look.
        btnNo.setOnClickListener(v -> {
            tipo=2;

            btnSi.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
            btnSi.setTextColor(getResources().getColor(R.color.color_blanco));

            tvOtroCompromiso.setVisibility(View.VISIBLE);
            tvProponer.setVisibility(View.VISIBLE);
            btnNo.setBackgroundResource(R.drawable.formato_botones_blanco_redondo);
            btnNo.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));

            if (subtipo==0){
                btnEnviar.setBackgroundResource(R.drawable.formato_botones_gris_claro);
                btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
                btnEnviar.setEnabled(false);
            }
        });

        // Picking a reason enables send, so a rejection becomes sendable once subtipo is 1 or 2.
        tvProponer.setOnClickListener(v -> {
            subtipo=1;
            tvOtroCompromiso.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
            tvOtroCompromiso.setTextColor(getResources().getColor(R.color.color_blanco));
            tvProponer.setBackgroundResource(R.drawable.formato_botones_blanco_redondo);
            tvProponer.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            btnNo.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            btnEnviar.setBackgroundResource(R.drawable.formato_botones_dorados);
            btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
            btnEnviar.setEnabled(true);
        });

        tvOtroCompromiso.setOnClickListener(v -> {
            subtipo=2;
            tvProponer.setBackgroundResource(R.drawable.formato_botones_borde_blanco);
            tvProponer.setTextColor(getResources().getColor(R.color.color_blanco));
            tvOtroCompromiso.setBackgroundResource(R.drawable.formato_botones_blanco_redondo);
            tvOtroCompromiso.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            btnNo.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            btnEnviar.setBackgroundResource(R.drawable.formato_botones_dorados);
            btnEnviar.setTextColor(getResources().getColor(R.color.color_negro));
            btnEnviar.setEnabled(true);
        });

        // With tipo 0, neither callback runs and the dialog just closes. With tipo 2 and no
        // reason, it returns early and the dialog stays open.
        btnEnviar.setOnClickListener(v -> {
            if(listener!=null)
            {
                if (tipo==1) listener.aceptar();
                if (tipo==2){
                    if (subtipo==0) return;
                    listener.rechazar(subtipo);
                }
            }
            dismiss();
        });

        // Closing through the back icon reports nothing to the listener.
        ivBotonRegresar.setOnClickListener(v -> dismiss());


        return builder.create();
    }


}
