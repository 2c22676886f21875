/*
 * Shows one address in the inflated layout and marks it as the selected one. The view lookups
 * happen in onResume, so actualizarDireccion only works once the fragment has resumed; before that
 * the text fields are still null. Each missing optional part hides its field, and the icon depends
 * on whether any optional part was given.
 */
package com.evridex.musaapp.Presentacion.Pagos.ChildFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

//fragmento que muestra la dirección seleccionada

public class   DireccionSeleccionadaFragment extends BaseFragment {


    //region Variables

    private View vista;

    private ImageView seleccionada, iv_tarjeta;
    private TextView tvBarrio, tvDireccion, tvInfoVivienda, tvEdificio;

    //endregion

    //region Lifecycle

    public static DireccionSeleccionadaFragment newInstance() {
        DireccionSeleccionadaFragment fragment = new DireccionSeleccionadaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        vista = inflater.inflate(R.layout.holder_direccion, container, false);
        return vista;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, looking the views up again from the same inflated layout.
        inicializar();

    }

    //endregion

    /**
     * Inicializa los controles.
     */
    private void inicializar() {
        tvBarrio = vista.findViewById(R.id.tv_barrio);
        tvDireccion = vista.findViewById(R.id.tv_direccion);
        tvInfoVivienda= vista.findViewById(R.id.tv_info_vivienda);
        tvEdificio= vista.findViewById(R.id.tv_edificio);
        seleccionada= vista.findViewById(R.id.direccion_seleccionada);
        iv_tarjeta = vista.findViewById(R.id.iv_tarjeta);

        seleccionada.setVisibility(View.VISIBLE);

    }

    /**
     * Muestra los datos de la dirección; oculta los campos que no vienen.
     */
    public void actualizarDireccion(String edificio, String direccion, String infoVivienda, String barrio) {

        tvDireccion.setText(direccion);

        if(infoVivienda!=null){
            tvInfoVivienda.setText(infoVivienda);
            tvInfoVivienda.setVisibility(View.VISIBLE);
        }else{
            // Hidden fields are made visible again when a later call brings a value.
            tvInfoVivienda.setVisibility(View.GONE);
        }

        if(edificio!=null){
            tvEdificio.setText(edificio);
            // setHeight(10) in the null branch pins both the minimum and maximum height to 10
            // pixels, so both are reset here to let the text wrap to its content again.
            tvEdificio.setMinHeight(0);
            tvEdificio.setMaxHeight(Integer.MAX_VALUE);
            tvEdificio.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE with a 10-pixel height leaves a small gap, while the other optional fields
            // collapse completely with GONE.
            tvEdificio.setVisibility(View.INVISIBLE);
            tvEdificio.setHeight(10);
        }
        if(barrio!=null){
            tvBarrio.setText(barrio);
            tvBarrio.setVisibility(View.VISIBLE);
        }else{
            tvBarrio.setVisibility(View.GONE);

        }if(edificio==null && infoVivienda==null && barrio==null){
            // Only edificio, infoVivienda and barrio decide the icon; direccion never affects it.
            iv_tarjeta.setImageResource(R.drawable.ic_virtual_pagos);
        }else{
            iv_tarjeta.setImageResource(R.drawable.ic_presencial_blanco);
        }



    }
}
