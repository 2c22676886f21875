package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.R;

/**
 * Loading dialog that cannot be cancelled by the user. It gives up after 30 seconds and reports
 * that through fallo().
 */
public class ProgressBar extends DialogFragment {

    public IProgresBar listener;

    public interface IProgresBar {
        void fallo();}

    /**
     * Non-null only while the dialog is showing; the timeout checks it to decide whether to act.
     */
    Handler hilo;
    boolean end=false;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        LayoutInflater li=getActivity().getLayoutInflater();
        View view=li.inflate(R.layout.progress_bar,null);

        builder.setView(view);
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState){
        //hace el fondo transparente
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //Prevents the dialog box to be cancelled or closed when user taps outside of it while its open
        getDialog().setCanceledOnTouchOutside(false);

        //Prevents the device back button (plus any keyboard related buttons) from cancelling or closing the dialog box when pressed.
        setCancelable(false);

        // Handler() binds to the looper of the calling thread, here the main thread, so the
        // timeout runs on the UI thread.
        hilo=new Handler();
        // If the dialog is still showing after 30000 ms (30 s), it reports failure and then
        // closes. With no listener the call throws, the catch prints it, and dismiss() is skipped.
        hilo.postDelayed(() -> {
            try {
                if(hilo!=null){
                  listener.fallo();
                  dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 30000);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The posted timeout is not removed. Clearing hilo makes it do nothing when it fires
        // later.
        hilo=null;
        end=true;
        super.onDismiss(dialog);

    }
}
