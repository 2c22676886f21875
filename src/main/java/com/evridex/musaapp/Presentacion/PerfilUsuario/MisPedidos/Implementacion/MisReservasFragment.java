/*
 * Lists the user's reservations in a vertical RecyclerView. onCreateView inflates the generic
 * recycler layout, and inicializar sets up the list and creates the presenter with an
 * AccionesMisReservas callback, so the presenter exists before onResume runs. Each onResume asks
 * the presenter for reservations. The reply arrives in listaDirecciones, which hides the progress
 * bar and installs a fresh MisReservasAdapter. onDestroy stops the presenter's listener.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Implementacion;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.HistorialPedidos;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class MisReservasFragment extends BaseFragment {

    private View vista;
    private RecyclerView rvPedidos;
    private IMisPedidosPresenter presenter;
    /**
     * Screen width in pixels, read once in inicializar and passed to every adapter built in
     * listaDirecciones.
     */
    int width;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is made on every resume, so returning to the fragment reloads the list and
        // replaces the adapter.
        pedirDatos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is assigned only in inicializar, so this relies on onCreateView having run
        // first.
        presenter.stopListener();
    }

    public static MisReservasFragment newInstance() {
        MisReservasFragment fragment = new MisReservasFragment();
        Bundle args = new Bundle();
        // The fragment takes no arguments, so the bundle stays empty.
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar() {
        rvPedidos = vista.findViewById(R.id.recyler_view);
        rvPedidos.setHasFixedSize(false);
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPedidos.setLayoutManager(linearLayoutManager);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        presenter = new MisPedidosPresenter(getContext(), new AccionesMisReservas());

    }

    private void pedirDatos(){

            presenter.listaDeReservas();
    }

    public class AccionesMisReservas implements IMisPedidosView{

        @Override
        public void listaDirecciones(ArrayList<HistorialPedidos> perfilUsuarios) {
            // A new adapter replaces any earlier one, so the list shows only the latest reply, and
            // an empty reply leaves an empty list.
            desaparecerProgressBar();

            MisReservasAdapter adapterDatosMisPedidos = new MisReservasAdapter(getContext(),perfilUsuarios,width);

            rvPedidos.setAdapter(adapterDatosMisPedidos);
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }
}
