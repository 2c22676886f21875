package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

/**
 * Options for a favourite artist: see the profile or remove it from favourites. The close icon
 * reports volver().
 */
public class DialogoMisFavoritos extends BaseDialogo {

    public IDialogoFavoritos listener;

    public interface IDialogoFavoritos {
        void verPerfil();
        void quitarDeFavoritos();
        void volver();
    }

    /**
     * uid is the favourite artist's; the caller keeps it for its own callbacks.
     */
    public static DialogoMisFavoritos newInstance(String uid) {
        DialogoMisFavoritos dialogo = new DialogoMisFavoritos();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        dialogo.setArguments(args);
        return dialogo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_dos_opciones, null);
        builder.setView(view);

        ((TextView) view.findViewById(R.id.tvTituloOpciones)).setText(R.string.dialogo_favoritos_titulo);
        view.findViewById(R.id.tvDescripcionOpciones).setVisibility(View.GONE);
        Button btnVerPerfil = view.findViewById(R.id.btnOpcionUno);
        Button btnQuitar = view.findViewById(R.id.btnOpcionDos);
        ImageView ivRegresar = view.findViewById(R.id.ivRegresarOpciones);
        btnVerPerfil.setText(R.string.boton_ver_perfil);
        btnQuitar.setText(R.string.boton_quitar_favoritos);
        botonActivado(btnVerPerfil.getBackground());
        botonActivado(btnQuitar.getBackground());

        btnVerPerfil.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.verPerfil();
        });
        btnQuitar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.quitarDeFavoritos();
        });
        ivRegresar.setOnClickListener(v -> {
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.volver();
        });

        return builder.create();
    }
}
