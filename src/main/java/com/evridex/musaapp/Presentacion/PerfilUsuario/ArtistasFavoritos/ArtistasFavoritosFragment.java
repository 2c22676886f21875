/*
 * Shows the signed-in user's favorite artists as a grid of profile photos. onCreateView inflates
 * the layout and builds the presenter, passing AccionesArtistasFavoritos as the view callback.
 * onResume then asks for the list, and each delivered list replaces the adapter and switches the
 * RecyclerView to a three-column staggered grid. Taps on a photo travel from the adapter through
 * AccionesAdapterFavoritos to artistasFavoritosListener, which the host has to assign before any
 * tap. onDestroy stops the presenter's listener, so inicializar must have run first.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Implementacion.ArtistasFavoritosAdapter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Implementacion.ArtistasFavoritosPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Interfaces.IArtistasFavoritosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ArtistasFavoritosFragment extends BaseFragment {

    //region Variables
    ArrayList<Artista> listDatos;
    private IArtistasFavoritosPresenter presenter;
    private View vista;
    private RecyclerView rvFavoritos;
    private StaggeredGridLayoutManager manager;
    //endregion

    public ArtistasFavoritosListener artistasFavoritosListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_perfil_cliente_mis_favoritos, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, not just once, so coming back to the screen asks for the list
        // again.
        perdirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes down through the presenter and business layer to the repository's stopListener.
        presenter.stopListener();
    }

    public static ArtistasFavoritosFragment newInstance() {
        Bundle args = new Bundle();
        ArtistasFavoritosFragment fragment = new ArtistasFavoritosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //region Metodos
    private void inicializar() {
        rvFavoritos = vista.findViewById(R.id.rvMisPedidos);
        rvFavoritos.setHasFixedSize(false);
        // Keeps up to 20 off-screen item views before recycling them.
        rvFavoritos.setItemViewCacheSize(20);
        rvFavoritos.setDrawingCacheEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // Temporary linear layout; listaDeFavoritos replaces it with the grid once data arrives.
        rvFavoritos.setLayoutManager(mLayoutManager);

        // The presenter reports back through a new AccionesArtistasFavoritos, which acts on this
        // fragment's views.
        presenter = new ArtistasFavoritosPresenter(getContext(), new AccionesArtistasFavoritos());

    }

    private void perdirDatos() {
        presenter.listaDeFavoritos();
    }

    private void escuchadores() {

    }
    //endregion

    private class AccionesAdapterFavoritos implements ArtistasFavoritosAdapter.IRecyclerFavoritos {

        @Override
        public void verOpciones(String uid) {
            artistasFavoritosListener.abrirModal(uid);
        }
    }

    public class AccionesArtistasFavoritos implements IArtistasFavoritosView {

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void listaDeFavoritos(ArrayList<Artista> list) {
            // Each delivery builds a fresh adapter over the given list instead of updating the old
            // one, so the list passed in is the one displayed.
            desaparecerProgressBar();
            ArtistasFavoritosAdapter adaptador = new ArtistasFavoritosAdapter(getContext(), list, new AccionesAdapterFavoritos());
            adaptador.setOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Three columns laid out vertically; set after the data arrives, so every delivery
            // resets the layout.
            manager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
            rvFavoritos.setLayoutManager(manager);
            rvFavoritos.setAdapter(adaptador);
        }
    }

    public interface ArtistasFavoritosListener {
        public void abrirModal(String uid);
    }

}
