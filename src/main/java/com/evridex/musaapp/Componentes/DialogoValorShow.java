/*
 * Collects a price typed as digits, keeps it formatted with comma thousands separators while the
 * user types or deletes, and returns the digits without commas. A TextWatcher rewrites the
 * EditText at fixed lengths: a first pass inserts or moves commas as the text grows, and a second
 * pass removes or moves them as it shrinks. The flag array and the len field carry state between
 * calls, because each setText re-enters afterTextChanged. Tapping the confirm button dismisses the
 * dialog and passes the comma-free string to listener.listo.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

public class DialogoValorShow extends BaseDialogo {

    /**
     * Assigned by the host; when it is null, confirming only closes the dialog and logs.
     */
    public IDialogoPerfil listener;

    public interface IDialogoPerfil {
         void listo(String valor);}

    public static DialogoValorShow newInstance() {
        DialogoValorShow dialogoGeneral = new DialogoValorShow();
        Bundle args = new Bundle();
        dialogoGeneral.setArguments(args);
        return dialogoGeneral;
    }

    /**
     * Entry i is true once the comma layout of stage i is in place: stage 0 gives 1,234, stage 1
     * gives 12,345, stage 2 gives 123,456, stage 3 gives 1,234,567 and stage 4 gives 12,345,678.
     * The growing pass runs a stage only while its flag is false and the shrinking pass only while
     * it is true, so each stage is applied once in each direction.
     */
    boolean []booleans={false, false, false, false, false, false,};
    /**
     * Re-entry guard: a branch raises len past its own threshold before calling setText, so the
     * nested afterTextChanged call caused by that setText sees len too high and does not rewrite
     * the text again.
     */
    int len;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater li=getActivity().getLayoutInflater();
        View view=li.inflate(R.layout.dialogo_valor_show,null);
        builder.setView(view);

        // This is the editable price field; its text mixes digits and the commas inserted by
        // afterTextChanged.
        EditText etValorShow=view.findViewById(R.id.tvPrecioTotal);

        ImageView ivRegresar=view.findViewById(R.id.ivRegresarDialogCambio);
        ivRegresar.setOnClickListener(v -> dismiss());
        Button btnListo=view.findViewById(R.id.btnContinuarCambio);
        Drawable bgnListo=btnListo.getBackground();
        // The confirm button starts with the inactive look; the watcher switches it to active and
        // enabled once the field has any text.
        botonDesactivado(bgnListo);

        // Only afterTextChanged does work; reformatting uses setText on the same field, which
        // calls this watcher again before the outer call resumes.
        etValorShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                //el contador de caracteres aumenta
                int length=etValorShow.getText().toString().length();
                // Growing pass, stage 0: at four characters with no comma yet, e.g. 1234, primero
                // is the first pos-3 characters, 1, and segundo is everything after the first
                // character, 234, giving 1,234. The flag is set only after setText returns, so the
                // nested call still sees it false but is blocked by len being 5.
                if(!booleans[0]){
                    // Dropping below four characters resets len, so the branch can run again the
                    // next time four characters are reached.
                    if(length<4){
                        len=0;
                    }
                    if(length==4&&len<5){
                        len=5;
                        int pos=s.length();
                        String tipo=s.toString();
                        String primero=tipo.substring(0,pos-3);
                        String segundo=tipo.substring(1);
                        etValorShow.setText(primero+","+segundo);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[0]=true;
                    }
                }
                if(!booleans[1]){
                    if(length<6&&length>4){
                        len=0;
                    }
                    // Stage 1: typing a fifth digit into 1,234 gives 1,2345 (six characters);
                    // primero 1 plus dois 2, the digit after the comma, then tres 345 give 12,345,
                    // moving the comma one place right.
                    if(length==6&&len<7){
                        len=7;
                        int pos=s.length();
                        String tipo=s.toString();
                        String primero=tipo.substring(0,pos-5);
                        String dois=tipo.substring(pos-4,pos-3);
                        String tres=tipo.substring(pos-3);
                        primero=primero+dois;
                        etValorShow.setText(primero+","+tres);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[1]=true;
                    }
                }
                if(!booleans[2]){
                    if(length<7&&length>5){
                        len=0;
                    }
                    // Stage 2: 12,3456 becomes 123,456 by joining the characters at indexes 0, 1
                    // and 3 and appending the last three.
                    if(length==7&&len<8){
                        len=8;
                        int pos=s.length();
                        String tipo=s.toString();
                        String primero=tipo.substring(0,pos-6);

                        String quatro=tipo.substring(pos-3);
                        String dois=tipo.substring(pos-6,pos-5);
                        String tres=tipo.substring(pos-4,pos-3);

                        primero=primero+dois+tres;
                        etValorShow.setText(primero+","+quatro);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[2]=true;
                    }
                }
                if(!booleans[3]){
                    if(length<8&&length>6){
                        len=0;
                    }
                    // Stage 3: at eight characters, 123,4567 becomes 1,234,567; the leading digit
                    // is split off and a second comma is placed before the last three digits.
                    if(length==8&&len<9){
                        len=9;
                        int pos=s.length();
                        String tipo=s.toString();
                        String primero=tipo.substring(0,pos-7);
                        String dois=tipo.substring(pos-7,pos-6);
                        String tres=tipo.substring(pos-6,pos-5);
                        String quatro=tipo.substring(pos-4,pos-3);
                        String cinco=tipo.substring(pos-3);

                        String segundo=dois+tres+quatro;
                        etValorShow.setText(primero+","+segundo+","+cinco);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[3]=true;
                    }
                }
                if(!booleans[4]){
                    if(length<10&&length>8){
                        len=0;
                    }
                    // Stage 4: 1,234,5678 (ten characters) becomes 12,345,678, the longest layout
                    // handled; typing further digits adds no more commas.
                    if(length==10&&len<10){
                        len=10;
                        int pos=s.length();
                        String tipo=s.toString();
                        String primero=tipo.substring(0,pos-9);
                        String dois=tipo.substring(pos-8,pos-7);
                        String tres=tipo.substring(pos-7,pos-6);
                        String quatro=tipo.substring(pos-6,pos-5);
                        String cinco=tipo.substring(pos-4,pos-3);
                        String sete=tipo.substring(pos-3);

                        primero=primero+dois;
                        quatro=tres+quatro+cinco;
                        etValorShow.setText(primero+","+quatro+","+sete);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[4]=true;
                    }
                }
                // Read again because a setText in the growing pass may have changed the length.
                length=etValorShow.getText().toString().length();
                //restando
                if(booleans[0]){
                    // Shrinking pass, stage 0: deleting a digit from 1,234 leaves 1,23 (four
                    // characters); dropping the character at index 1 gives 123 and clears the flag
                    // so the growing pass can add the comma again later.
                    if(length<4){
                        len=0;
                    }
                    if(length==4&&len<5){
                        len=5;
                        String tipo=s.toString();
                        String primero=tipo.substring(0,1);
                        String segundo=tipo.substring(2);
                        etValorShow.setText(primero+segundo);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[0]=false;
                    }
                }
                if(booleans[1]){
                    if(length<5&&length>3){
                        len=0;
                    }
                    // Stage 1 undone: 12,34 becomes 1,234 by moving the comma one place left; len
                    // is set to 6 before setText to block the nested call, and to 4 afterwards.
                    if(length==5&&len<6){
                        len=6;
                        String tipo=s.toString();
                        String primero=tipo.substring(0,1);
                        String tres=tipo.substring(1,2);
                        String quatro=tipo.substring(3);
                        String segundo=tres+quatro;
                        etValorShow.setText(primero+","+segundo);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[1]=false;
                        len=4;
                    }
                }
                if(booleans[2]){
                    if(length<6&&length>4){
                        len=0;
                    }
                    // Stage 2 undone: 123,45 becomes 12,345 in the same way, with len 7 during
                    // setText and 5 afterwards.
                    if(length==6&&len<7){
                        len=7;
                        String tipo=s.toString();
                        String primero=tipo.substring(0,2);
                        String tres=tipo.substring(2,3);
                        String quatro=tipo.substring(4);
                        String segundo=tres+quatro;
                        etValorShow.setText(primero+","+segundo);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[2]=false;
                        len=5;
                    }
                }
                if(booleans[3]){
                    if(length<8&&length>6){
                        len=0;
                    }
                    // Stage 3 undone: 1,234,56 (eight characters) becomes 123,456, removing the
                    // first comma and moving the second one left.
                    if(length==8&&len<9){
                        len=9;
                        String tipo=s.toString();
                        String primero=tipo.substring(0,1);
                        String tres=tipo.substring(2,4);
                        String quatro=tipo.substring(4,5);
                        String cinco=tipo.substring(6);
                        primero=primero+tres;
                        String segundo=quatro+cinco;
                        etValorShow.setText(primero+","+segundo);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[3]=false;
                        len=6;
                    }
                }
                if(booleans[4]){
                    if(length<9&&length>7){
                        len=0;
                    }
                    // Stage 4 undone: 12,345,67 (nine characters) becomes 1,234,567; sete joins
                    // the digit before the second comma with the digits after it.
                    if(length==9&&len<11){
                        len=12;
                        String tipo=s.toString();
                        String primero=tipo.substring(0,1);

                        String dois=tipo.substring(1,2);
                        String tres=tipo.substring(3,5);
                        String quatro=tipo.substring(5,6);

                        String segundo=dois+tres;
                        String sete=quatro+tipo.substring(7);
                        etValorShow.setText(primero+","+segundo+","+sete);
                        etValorShow.setSelection(etValorShow.getText().length());
                        booleans[4]=false;
                        len=8;
                    }
                }

                // An empty field resets every stage flag so formatting starts over at stage 0, and
                // the confirm button is disabled; any other text enables it, even a single digit.
                if(etValorShow.getText().toString().length()==0){
                    booleans[0]=false;
                    booleans[1]=false;
                    booleans[2]=false;
                    booleans[3]=false;
                    booleans[4]=false;
                    botonDesactivado(bgnListo);
                    btnListo.setEnabled(false);
                }else{
                    botonActivado(bgnListo);
                    btnListo.setEnabled(true);
                }
            }
        });

        // Dismisses before checking listener, so the dialog closes even without a host callback.
        btnListo.setOnClickListener(v -> {
            dismiss();
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }
            EditText etValor=((EditText)view.findViewById(R.id.tvPrecioTotal));
            // The value is read again from the view with every comma removed, so 12,345,678 is
            // delivered as 12345678; no number parsing happens here, and the string is passed on
            // as a string.
            String precio=etValor.getText().toString().replace(",","");
            listener.listo(precio);
        });

        return builder.create();
    }
}
