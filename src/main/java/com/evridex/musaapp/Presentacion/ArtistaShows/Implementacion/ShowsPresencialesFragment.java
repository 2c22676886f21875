/*
 * Lists an artist's shows fetched through showsArtistaP, sorted from highest to lowest price.
 * inicializar sets up the RecyclerView and a new presenter whose AccionesVista receives the
 * results, and each result builds a new ArtistaShowsAdapter over the sorted list. Edit and delete
 * taps go from the adapter through AccionesServicios to presencialesListener, which the host must
 * assign before any card is tapped. The presenter is stopped in onDestroy and also before it is
 * replaced.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion;

import android.os.Bundle;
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

public class ShowsPresencialesFragment extends BaseFragment {

  private View vista;
    int width;
    private RecyclerView recyclerView;
    private ArtistaShowsAdapter adapter;
    private IArtistaShowsPresenter presenter;
    /**
     * Public field set by the host; a tap on a card calls it directly.
     */
    public PresencialesListener presencialesListener;

    public static ShowsPresencialesFragment newInstance() {

        Bundle args = new Bundle();

        ShowsPresencialesFragment fragment = new ShowsPresencialesFragment();
        fragment.setArguments(args);

        return fragment;
    }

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
        escuchadores();
    }

    private void inicializar() {

        recyclerView = vista.findViewById(R.id.recyler_view);
        recyclerView.setHasFixedSize(false);
        // Keeps up to 20 off-screen item views ready so they can come back without rebinding.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        width = getResources().getDisplayMetrics().widthPixels;
        // onCreateView can run again for the same fragment when its view is recreated, so an
        // earlier presenter is stopped before a new one replaces it.
        if (presenter != null) {
            presenter.stopListener();
        }
        presenter = new ArtistaShowsPresenter(getActivity(), new AccionesVista());
        perdirDatos();
    }
    private void perdirDatos() {
        presenter.showsArtistaP();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the repository listening started through the presenter.
        presenter.stopListener();
    }


    private void escuchadores() {

    }


    private class AccionesServicios implements ArtistaShowsAdapter.AdaptadorListener {

        @Override
        public void editarServicio(ArtistaShows artistaShows) {
            presencialesListener.editarShow(artistaShows);
        }

        @Override
        public void eliminarShow(ArtistaShows artistaShows) {
            presencialesListener.eliminarShow(artistaShows);
        }


    }

    private class AccionesVista implements IArtistaShowsView {
        ArrayList<ArtistaShows> showsPrecios = new ArrayList<>();

        @Override
        public void showsArtista(ArrayList<ArtistaShows> showsArrayList) {
            // Ordena los shows de mayor a menor valor
            Collections.sort(showsArrayList, new Comparator<ArtistaShows>() {
                @Override
                public int compare(ArtistaShows arg0, ArtistaShows arg1) {
                    // Comparing arg1 to arg0 gives descending order, so values 50000, 120000 and
                    // 80000 end up as 120000, 80000, 50000; the received list is sorted in place.
                    return new Integer(arg1.getValor()).compareTo(new Integer(arg0.getValor()));

                }
            });
            // A new adapter is built for every result, including later updates, and replaces the
            // previous one on the RecyclerView.
            adapter = new ArtistaShowsAdapter(getContext(), new AccionesServicios(), showsArrayList);
            recyclerView.setAdapter(adapter);
        }

        @Override
        public void eliminarShow() {
            // Only a toast is shown here; this callback does not change the list.
            Toast.makeText(getContext(), "Se elimino el show", Toast.LENGTH_LONG).show();
        }

        @Override
        public void traerArtista(Artista artista) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    /**
     * Implemented by the host to handle editing or deleting a tapped show.
     */
    public interface PresencialesListener {
        void eliminarShow(ArtistaShows artistaShows);
        void editarShow(ArtistaShows artistaShows);

    }
}
