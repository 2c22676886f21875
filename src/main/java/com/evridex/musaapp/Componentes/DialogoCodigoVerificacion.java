/*
 * Collects a verification code, checks that it is at least three characters long, and after
 * closing passes it to the host through DialogoContratarCodigo.botonListo. Invalid input keeps the
 * dialog open and shows an error on the field, and the close icon dismisses without any callback.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoCodigoVerificacion extends BaseDialogo {

    public DialogoCodigoVerificacion(){}

    private EditText etCodigo;
    private Button btnListo;
    public DialogoContratarCodigo listener;

    public static DialogoCodigoVerificacion newInstance() {
        DialogoCodigoVerificacion fregment = new  DialogoCodigoVerificacion();
        Bundle args = new Bundle();
        // An empty bundle is still attached, so getArguments returns non-null for this fragment.
        fregment.setArguments(args);
        return fregment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_codigo_pago, null);
        builder.setView(view);
        etCodigo = view.findViewById(R.id.et_codigo);
        btnListo = view.findViewById(R.id.btnCuotasPagoListo);
        botonActivado(btnListo.getBackground());

        ImageView cerrar = view.findViewById(R.id.ivCuotasPagoRegresar);

        cerrar.setOnClickListener(v ->{
            dismiss();
        });

        btnListo.setOnClickListener(v ->{
            // The text is not trimmed, so spaces count toward the length.
            String codigo = etCodigo.getText().toString();
            if(codigo.isEmpty()){
                etCodigo.setError("Agrega el c\u00f3digo de verificaci\u00f3n para continuar");
            }
            else if(codigo.length()<3){
                etCodigo.setError("El c\u00f3digo de verificaci\u00f3n debe tener como m\u00ednimo 3 n\u00fameros");
            }
            else{
                // The error branches never dismiss, so the user can correct the code in place.
                dismiss();
                if(listener == null)Log.e("Error dialogo", "listener=null");
                else listener.botonListo(etCodigo.getText().toString());
            }
        });



        return builder.create();
    }

    public interface DialogoContratarCodigo {
        void botonListo(String codigo);
    }
}
