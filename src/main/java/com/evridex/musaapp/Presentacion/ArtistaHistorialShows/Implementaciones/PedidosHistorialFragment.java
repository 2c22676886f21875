/*
 * Shows the signed-in musician's order history in a vertical list. onCreateView inflates the
 * layout, and inicializar configures the RecyclerView, records the screen width and creates the
 * presenter. onResume then requests the orders each time the fragment comes back. When the list
 * arrives, the inner callback builds a fresh adapter and stops the repository listener, and
 * onDestroy stops it again.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.HistorialShows;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Interfaces.IArtistaHistorialShowsView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class PedidosHistorialFragment extends BaseFragment {
    private IArtistaHistorialShowsPresenter presenter;
    private RecyclerView rvPedidos;
    private View vista;
    int width;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the fragment issues a new request and the list
        // is rebuilt from its result.
        perdirDatos();
        escuchadores();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }


    public static PedidosHistorialFragment newInstance() {
        PedidosHistorialFragment fragment = new PedidosHistorialFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void inicializar() {
        rvPedidos = vista.findViewById(R.id.recyler_view);
        rvPedidos.setHasFixedSize(false);
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPedidos.setLayoutManager(layoutManager);

        // Full display width in pixels, handed to the adapter, which sizes each row to 90 percent
        // of it.
        width = ((getResources().getDisplayMetrics().widthPixels));

        // The presenter exists only after onCreateView has run, which onResume and onDestroy
        // depend on.
        presenter = new ArtistaHistorialShowsPresenter(getContext(), new AccionesArtistaHistorialShows());
    }

    private void perdirDatos() {
        presenter.listaDePedidos();
    }

    private void escuchadores() {
    }

    private class AccionesArtistaHistorialShows implements IArtistaHistorialShowsView {

        @Override
        public void listaDeDatos(ArrayList<HistorialShows> lista) {
            desaparecerProgressBar();
            int tama = width;
            // A new adapter replaces the previous one on every result instead of updating it.
            PedidosHistorialAdapter adapter = new PedidosHistorialAdapter(getContext(), lista, tama);
            rvPedidos.setAdapter(adapter);
            // Stops listening once the first list is shown; the next onResume starts a new
            // request.
            presenter.stopListener();
        }

        @Override
        public void listaDeDatosReservas(ArrayList<HistorialShows> lista) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }
}
