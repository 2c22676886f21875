/*
 * Shows a login-options screen with two buttons and hands each tap to a listener supplied by the
 * host, so navigation to login or registration happens outside the fragment. onCreateView inflates
 * the layout and looks up both buttons, and onResume attaches the click handlers afterwards, so
 * the buttons already exist when handlers are set. The host must assign the public listener field
 * before a button is tapped, because each handler calls it directly.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class OpcionesLoginFragment extends BaseFragment {

    private static final String TAG = "InicioSesionFragment";

    // View
    private View vista;

    // Interfaz del listener
    public InicioSesionFragmentListener listener;

    // Componentes
    Button btnIniciarSesion, btnRegistro;

    public OpcionesLoginFragment() {
        // Required empty public constructor
    }

    /**
     * Factory that attaches an empty argument Bundle; no values are passed to the fragment.
     */
    public static OpcionesLoginFragment newInstance(){
        OpcionesLoginFragment fragment = new OpcionesLoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_opciones_login,null,false);

        inicializar();

        return vista;
    }

    private void inicializar(){
        btnIniciarSesion = vista.findViewById(R.id.btnLogin);
        btnRegistro = vista.findViewById(R.id.btnRegistro);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        escuchadores();
    }

    /**
     * Runs on every resume; setOnClickListener replaces the previous handler instead of adding
     * another one.
     */
    private void escuchadores(){
        btnIniciarSesion.setOnClickListener(view -> listener.irLogin());

        btnRegistro.setOnClickListener(view -> listener.irRegistro());
    }

    //region Interfaces
    public interface InicioSesionFragmentListener{
        void irRegistro();
        void irLogin();
    }
    //endregion
}
