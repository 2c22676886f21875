/*
 * Shows an artist's reservation history as a vertical RecyclerView list. onCreateView inflates a
 * generic recycler layout, sets up the list and creates the presenter with an inner callback
 * object. Each onResume asks that presenter for the reservation list. The answer arrives through
 * listaDeDatosReservas, which hides the progress bar, installs a fresh adapter and stops the
 * presenter's listener. onDestroy stops the listener again.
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

public class ReservasHistorialFragment extends BaseFragment {

    private IArtistaHistorialShowsPresenter presenter;
    private View vista;

    private RecyclerView rvPedidos;
    /**
     * Screen width in pixels, read once in inicializar and passed to every adapter this fragment
     * builds.
     */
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
        // The list is requested again on every resume, so each answer replaces the adapter rather
        // than adding to it.
        perdirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    public static ReservasHistorialFragment newInstance() {
        ReservasHistorialFragment fragment = new ReservasHistorialFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void inicializar() {
        rvPedidos = vista.findViewById(R.id.recyler_view);
        rvPedidos.setHasFixedSize(false);
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        rvPedidos.setLayoutManager(layoutManager);

        width = getResources().getDisplayMetrics().widthPixels;
        // The presenter must exist before onResume calls perdirDatos; the lifecycle order
        // onCreateView then onResume guarantees that.
        presenter = new ArtistaHistorialShowsPresenter(getContext(), new AccionesReservasHistorialShowsFragment());
    }

    private void perdirDatos() {
        presenter.listaDeReservas();
    }

    private void escuchadores() {

    }

    private class AccionesReservasHistorialShowsFragment implements IArtistaHistorialShowsView {

        @Override
        public void listaDeDatos(ArrayList<HistorialShows> lista) {
            // solo listaDeDatosReserva;
        }

        @Override
        public void listaDeDatosReservas(ArrayList<HistorialShows> lista) {
            desaparecerProgressBar();
            ReservasHistorialAdapter adapter = new ReservasHistorialAdapter(getContext(), lista, width);
            rvPedidos.setAdapter(adapter);
            // The listener is stopped after the first list arrives, so a newer list is only
            // fetched on the next onResume.
            presenter.stopListener();
        }

        @Override
        public void errorInternet() {
            // Delegates to BaseFragment's no-connection handling.
            errorSinInternet();
        }
    }
}
