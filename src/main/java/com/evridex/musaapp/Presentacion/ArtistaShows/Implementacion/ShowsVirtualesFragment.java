/*
 * Shows a list of shows in a vertical RecyclerView. Each time the fragment resumes, it asks its
 * presenter for data with showsArtistaV. The presenter answers through AccionesVista, which sorts
 * the list by valor from highest to lowest and installs a fresh adapter. Edit and delete taps on
 * an item go from the adapter through AccionesServicios to virtualesListener, which the host must
 * set. The presenter is replaced on each view creation and stopped in onDestroy.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsView;
import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ShowsVirtualesFragment extends BaseFragment {
    private View vista;
    private RecyclerView recyclerView;
    private ArtistaShowsAdapter adapter;
    private IArtistaShowsPresenter presenter;
    /**
     * Set by the host before the user can tap edit or delete. AccionesServicios calls it without a
     * null check.
     */
    public VirtualesListener virtualesListener;
    /**
     * Screen width in pixels, read in inicializar.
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
        // Runs on every resume, so coming back to the fragment reloads the list, and each answer
        // replaces the adapter.
        perdirDatos();
        escuchadores();
    }

    public static ShowsVirtualesFragment newInstance() {
        ShowsVirtualesFragment fragment = new ShowsVirtualesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar() {
        recyclerView = vista.findViewById(R.id.recyler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        // The presenter is created once per view creation; the previous one is stopped here and
        // the last one in onDestroy via stopListener.
        if (presenter != null) {
            presenter.stopListener();
        }
        // The presenter gets the hosting activity and an AccionesVista, which receives all of its
        // results.
        presenter = new ArtistaShowsPresenter(getActivity(), new AccionesVista());
    }


    private void perdirDatos() {
        presenter.showsArtistaV();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    private void escuchadores() {
    }


    private class AccionesVista implements IArtistaShowsView {
        ArrayList<ArtistaShows> showsPrecios = new ArrayList<>();

        @Override
        public void traerArtista(Artista artista) {
        }

        @Override
        public void showsArtista(ArrayList<ArtistaShows> shows) {
            // Highest value first
            Collections.sort(shows, new Comparator<ArtistaShows>() {
                @Override
                public int compare(ArtistaShows lhs, ArtistaShows rhs) {
                    // Comparing rhs to lhs reverses the natural order, so valores 50, 200 and 120
                    // end up as 200, 120, 50.
                    return new Integer(rhs.getValor()).compareTo(new Integer(lhs.getValor()));
                }
            });
            // A new adapter is built for each delivered list, with AccionesServicios as the sink
            // for item actions.
            adapter = new ArtistaShowsAdapter(getContext(), new AccionesServicios(), shows);
            recyclerView.setAdapter(adapter);

        }

        @Override
        public void eliminarShow() {
            Toast.makeText(getContext(), "Se elimino el show", Toast.LENGTH_LONG).show();
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    /**
     * Forwards item actions from the adapter, unchanged, to the host's virtualesListener.
     */
    private class AccionesServicios implements ArtistaShowsAdapter.AdaptadorListener {
        @Override
        public void editarServicio(ArtistaShows servicios) {
            virtualesListener.editarShow(servicios);
        }

        @Override
        public void eliminarShow(ArtistaShows showtoDelete) {
            virtualesListener.eliminarShow(showtoDelete);
        }
    }

    /**
     * Contract the host implements to handle edit and delete for a show chosen in this list.
     */
    public interface VirtualesListener {
        void editarShow(ArtistaShows servicios);

        void eliminarShow(ArtistaShows showtoDelete);
    }

}
