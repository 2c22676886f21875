/*
 * Shows two toggle buttons for switching between immediate orders and reservations and reports the
 * choice to a host through the cambiarBotonoes callback. The orders button starts highlighted when
 * the view is built. Click handlers are attached in onResume, and each click swaps the highlight
 * and calls cambiarBoton with 1 or 2.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class MisPedidosFragment extends BaseFragment {

    private Button btnMisPedidosYa, btnMisReservas;

    /**
     * The host must assign this before either button is clicked, since the click handlers call it
     * without a null check.
     */
    public cambiarBotonoes cBotones;

    private View vista ;

    public MisPedidosFragment() {
    }

    public static MisPedidosFragment newInstance() {
        MisPedidosFragment fragment = new MisPedidosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // Notifica el botón seleccionado (1: pedidos, 2: reservas)
    public interface cambiarBotonoes {
        void cambiarBoton( int contenedor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_perfil_cliente_mis_pedidos, container, false);
        inicializar();

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. setOnClickListener replaces the previous handler, so handlers do
        // not stack up.
        escuchadores();


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void inicializar(){
        btnMisPedidosYa         = vista.findViewById(R.id.btnMisPedidosPedirYa);
        btnMisReservas          = vista.findViewById(R.id.btnMisPedidosReservas);
        // The starting highlight matches the default selection, orders (1).
        botonActivado(btnMisPedidosYa.getBackground());
        botonDesactivado(btnMisReservas.getBackground());
    }


    private void escuchadores(){
        // cuando se da en el boton de Pide Ya
        btnMisPedidosYa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other button is dimmed before this one is highlighted, so only one appears
                // active.
                botonDesactivado(btnMisReservas.getBackground());
                botonActivado(btnMisPedidosYa.getBackground());
                cBotones.cambiarBoton(1);
            }
        });

        // cuando se da clic en el el boton de Reservas
        btnMisReservas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same swap in the other direction, reporting 2 for reservations.
                botonActivado(btnMisReservas.getBackground());
                botonDesactivado(btnMisPedidosYa.getBackground());
                cBotones.cambiarBoton(2);
            }
        });

    }

}
