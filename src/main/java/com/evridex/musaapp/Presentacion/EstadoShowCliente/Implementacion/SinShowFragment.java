/*
 * Fragment with a single button whose tap is passed to navegarBuscarShow on a public listener
 * field. The host must set that field. The button is looked up in onCreateView and given its click
 * handler in onViewCreated, so both callbacks must run in that order.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class SinShowFragment extends BaseFragment {
    private static final String TAG = "CalificacionFragment";
    private View vista;
    private Button btnListo;

    /**
     * Public and never assigned in this class, so the host has to fill it before the button is
     * first tapped.
     */
    public SinShowFragmentListener listener;

    public SinShowFragment(){}

    public static SinShowFragment newInstance(){
        SinShowFragment fragment = new SinShowFragment();
        // The arguments bundle is left empty; newInstance adds nothing beyond what the no-arg
        // constructor gives.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_estado_show_sin_show, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        escuchadores();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void inicializar(){
        btnListo = vista.findViewById(R.id.btn_buscar_musico);
    }

    public void escuchadores(){
        btnListo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarBuscarShow();
            }
        });
    }

    public interface SinShowFragmentListener{
        void navegarBuscarShow();
    }
}
