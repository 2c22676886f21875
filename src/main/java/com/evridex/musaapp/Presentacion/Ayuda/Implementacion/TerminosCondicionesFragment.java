/*
 * Shows the terms and conditions. When the back arrow in the activity's top bar is tapped, it
 * returns to the help menu by calling navegarAyudaFragment on the listener the host sets.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class TerminosCondicionesFragment extends BaseFragment {

    private static final String TAG = "TerminosCondicionesFragment";

    private ImageView ivFlechaAtras;
    private View vista;
    private View includeView;

    public interface TerminosCondicionesFragmentListener{
        void navegarAyudaFragment();
    }

    public TerminosCondicionesFragmentListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_ayuda_termino_condiciones, null, false);
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume rather than in onViewCreated; setOnClickListener replaces the
        // previous handler, so repeated resumes leave one handler on the arrow.
        inicializar();
        escuchadores();
    }

    // La flecha de regreso esta en la barra superior de la actividad
    private void inicializar(){
        includeView = getActivity().findViewById(R.id.barra_superior_menu_lateral_ayuda);
        // The arrow is looked up inside the included bar, not in this fragment's view, so the
        // activity layout must contain both ids.
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_izquierda_ayuda);
    }

    public void escuchadores(){
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navegarAyudaFragment();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Does nothing beyond the superclass; the view lookups happen in onResume instead.
        super.onViewCreated(view, savedInstanceState);
    }
}
