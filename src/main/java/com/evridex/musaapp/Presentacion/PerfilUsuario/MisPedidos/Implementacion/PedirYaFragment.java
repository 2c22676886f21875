/*
 * Lists the user's orders in a vertical RecyclerView, the same way as the reservations screen but
 * calling listaDePedidos and rendering with MisPedidosYaAdapter. inicializar, run from
 * onCreateView, sets up the list and creates the presenter with an AccionesPedirYa callback. Each
 * onResume repeats the request, and the reply in listaDirecciones hides the progress bar and
 * installs a new adapter. onDestroy stops the presenter's listener.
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

public class PedirYaFragment extends BaseFragment {

    private View vista;
    private RecyclerView rvPedidos;
    private IMisPedidosPresenter presenter;
    /**
     * Screen width in pixels at view creation, handed to each MisPedidosYaAdapter.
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
        // This runs on each resume, not just once, so the orders are fetched again whenever the
        // fragment returns.
        pedirDatos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This assumes inicializar has run, since that is the only place presenter is assigned.
        presenter.stopListener();
    }

    public static PedirYaFragment newInstance() {
        PedirYaFragment fragment = new PedirYaFragment();
        Bundle args = new Bundle();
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
        presenter = new MisPedidosPresenter(getContext(), new AccionesPedirYa());

    }

    private void pedirDatos(){

        presenter.listaDePedidos();
    }

    public class AccionesPedirYa implements IMisPedidosView{

        @Override
        public void listaDirecciones(ArrayList<HistorialPedidos> pedidosYa) {
            desaparecerProgressBar();
            // A new adapter is built for each reply, so a later reply fully replaces the list
            // shown.
            MisPedidosYaAdapter pedirYA = new MisPedidosYaAdapter(getContext(),pedidosYa,width);
            rvPedidos.setAdapter(pedirYA);
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }
}
