/*
 * Shows a modal choice step for requesting a show, switching its content on one boolean argument:
 * in-person mode offers address options and virtual mode offers email options. newInstance packs
 * the flag into the fragment arguments, and onCreateDialog reads it back, then picks the icon, the
 * prompt text and which four of the eight buttons are visible. It wires every option button to
 * close the dialog and forward the choice to listener. The host must assign listener before a
 * button is tapped, or a tap only closes the dialog and logs an error. No result is returned
 * directly; all output goes through the three callback methods.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoSolicitarShow extends BaseDialogo {

    /**
     * Set by the host after newInstance. It is a plain field and is not put into the arguments
     * Bundle, so a recreated fragment starts with it null until the host sets it again.
     */
    public DialogoContratarPedir listener;

    /**
     * Callbacks invoked from the button handlers after dismiss has been requested; each of the
     * eight option buttons calls one of them, and the back icon calls none.
     */
    public interface DialogoContratarPedir {
        void misDirecciones();
        void nuevaDireccion();
        void nuevoCorreo();
    }

    /**
     * Stores the mode under the key tipoShowArtista, which onCreateDialog reads back; true selects
     * the in-person layout and false the virtual one. Keeping it in the arguments rather than a
     * field keeps the flag in the fragment's saved state.
     */
    public static DialogoSolicitarShow newInstance(boolean tipoShow){
        DialogoSolicitarShow dialogoGeneral = new DialogoSolicitarShow();

        Bundle args = new Bundle();
        args.putBoolean("tipoShowArtista",tipoShow);
        dialogoGeneral.setArguments(args);

        return dialogoGeneral;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater li=getActivity().getLayoutInflater();
        View view=li.inflate(R.layout.dialogo_solicitar_show,null);

        builder.setView(view);

        ImageView btnVolver=view.findViewById(R.id.btn_volver);
        Button btnMisDirecciones=view.findViewById(R.id.btn_mis_direcciones);
        Button btnMisDireccionesGrande=view.findViewById(R.id.btnMisDireccionesGrande);
        Button btnNuevaDireccion=view.findViewById(R.id.btn_nueva_direccion);
        Button btnNuevaDireccionGrande=view.findViewById(R.id.btnNuevaDireccionGrande);
        Button btnMisCorreos=view.findViewById(R.id.btn_mis_correos);
        Button btnMisCorreosGrande=view.findViewById(R.id.btnMisCorreosGrande);
        Button btnNuevoCorreo=view.findViewById(R.id.btn_nuevo_correo);
        Button btnNuevoCorreoGrande=view.findViewById(R.id.btnNuevoCorreoGrande);
        ImageView ivTipoShow=view.findViewById(R.id.ivTipoShow);
        TextView tvTexto=view.findViewById(R.id.tvArtistasEditarPerfilUno);

        // getArguments() must be non-null here, which holds when the fragment is built through
        // newInstance; a fragment created any other way would throw a NullPointerException on this
        // line.
        if(getArguments().getBoolean("tipoShowArtista")){//es presencial
            ivTipoShow.setImageResource(R.drawable.ic_presencial_negro);
            // Only the large buttons of the active mode have their backgrounds passed to
            // botonActivado from BaseDialogo; the small buttons keep the background from the
            // layout.
            Drawable bgn=btnNuevaDireccionGrande.getBackground();
            botonActivado(bgn);
            bgn=btnMisDireccionesGrande.getBackground();
            botonActivado(bgn);

            // Each branch sets all eight buttons explicitly, VISIBLE for the mode's four and GONE
            // for the other four, so the result does not depend on the defaults in the layout
            // file.
            btnNuevaDireccion.setVisibility(View.VISIBLE);
            btnNuevaDireccionGrande.setVisibility(View.VISIBLE);
            btnMisDirecciones.setVisibility(View.VISIBLE);
            btnMisDireccionesGrande.setVisibility(View.VISIBLE);
            btnMisCorreos.setVisibility(View.GONE);
            btnMisCorreosGrande.setVisibility(View.GONE);
            btnNuevoCorreo.setVisibility(View.GONE);
            btnNuevoCorreoGrande.setVisibility(View.GONE);
            tvTexto.setText("¿A dónde quieres que llegue\nel artista?");

        }else{//es virtual
            ivTipoShow.setImageResource(R.drawable.ic_virtual_negro);
            Drawable bgn=btnNuevoCorreoGrande.getBackground();
            botonActivado(bgn);
            bgn=btnMisCorreosGrande.getBackground();
            botonActivado(bgn);

            btnMisCorreos.setVisibility(View.VISIBLE);
            btnMisCorreosGrande.setVisibility(View.VISIBLE);
            btnNuevoCorreo.setVisibility(View.VISIBLE);
            btnNuevoCorreoGrande.setVisibility(View.VISIBLE);

            btnNuevaDireccion.setVisibility(View.GONE);
            btnNuevaDireccionGrande.setVisibility(View.GONE);
            btnMisDirecciones.setVisibility(View.GONE);
            btnMisDireccionesGrande.setVisibility(View.GONE);
            tvTexto.setText("¿Con que correo realizarás el\nshow virtual?");

        }

        // The back icon only dismisses and forwards no callback, so the host is not told when the
        // user backs out.
        btnVolver.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
        });

        // Every option handler dismisses first and then checks listener, so the dialog closes even
        // when no listener is set, and the callback runs after the dismissal has been requested.
        btnMisDirecciones.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.misDirecciones();
        });
        btnNuevaDireccion.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.nuevaDireccion();
        });

        // The large and small variant of each button call the same callback, so either size gives
        // the host the same result.
        btnMisDireccionesGrande.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.misDirecciones();
        });

        btnNuevaDireccionGrande.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.nuevaDireccion();
        });

        btnMisCorreos.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.misDirecciones();
        });

        btnNuevoCorreo.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.nuevoCorreo();
        });

        btnMisCorreosGrande.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.misDirecciones();
        });

        btnNuevoCorreoGrande.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            listener.nuevoCorreo();
        });


        // The dialog has no title or builder buttons of its own; all interaction comes from the
        // inflated view.
        return builder.create();
    }
}
