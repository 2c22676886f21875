/*
 * Shows the artist's show proposals in a vertical RecyclerView and can open one of them right
 * away. onResume asks the presenter for the proposals. They come back through
 * AccionesPropuestasShows, which builds a new adapter on each delivery. Taps in the adapter come
 * back through AccionesAdapterPropuestasShows, which passes them to the host's
 * ArtistaPropuestasShowsListener or to the presenter. The descripcionKey and uidDocumento
 * arguments set by newInstance decide whether one matching proposal is opened once the list
 * arrives.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ArtistaPropuestasShowsFragment extends BaseFragment {
    private View vista;
    private IArtistaPropuestasShowsPresenter presenter;
    private RecyclerView rvPedidos;
    String origen;
    /**
     * The host must set this before proposals arrive or items are tapped, because both inner
     * classes call it directly.
     */
    public ArtistaPropuestasShowsListener artistaPropuestasShowsListener;
    private PropuestasShows show;
    int width;
    ArrayList<ArmarShow> listaShows;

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
        // This runs on every resume, so the list is requested again each time the fragment comes
        // back to the front.
        perdirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /**
     * An empty uidDocumento stores only descripcionKey = false, so nothing opens after loading.
     * Any other value also stores the id of the proposal to open.
     */
    public static ArtistaPropuestasShowsFragment newInstance(String uidDocumento) {
        ArtistaPropuestasShowsFragment fragment = new ArtistaPropuestasShowsFragment();
        Bundle bundle = new Bundle();
        if(uidDocumento.equals("")) {
            bundle.putBoolean("descripcionKey", false);
        } else {
            bundle.putBoolean("descripcionKey", true);
            bundle.putString("uidDocumento", uidDocumento);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    private void inicializar(){
        rvPedidos = vista.findViewById(R.id.recyler_view);
        rvPedidos.setHasFixedSize(false);
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvPedidos.setLayoutManager(linearLayoutManager);
        // The presenter is kept when the view is recreated, so a new view reuses the same
        // presenter and the model it owns.
        if (presenter == null) {
            presenter = new ArtistaPropuestasShowsPresenter(getContext(),new AccionesPropuestasShows());
        }
        //Obtenemos el ancho de la pantalla
        Resources resources = this.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Full screen width in pixels, passed to every adapter built in propuestas.
        width = metrics.widthPixels;
    }

    private void perdirDatos() {
        presenter.traerPropuestas();
    }

    private void escuchadores(){

    }

    // Clases Internas
    private class AccionesPropuestasShows implements IArtistaPropuestasShowsView {

        @Override
        public void propuestas(ArrayList<ArmarShow> listaShows) {
            // Each delivery replaces both the stored list and the adapter, so the RecyclerView
            // shows the latest list it received.
            ArtistaPropuestasShowsFragment.this.listaShows = listaShows;
            ArtistaPropuestasShowsAdapter adapterPropuestasShows = new ArtistaPropuestasShowsAdapter(getContext(), listaShows,width, new AccionesAdapterPropuestasShows());
            rvPedidos.setAdapter(adapterPropuestasShows);
            try {
                Boolean valor = getArguments().getBoolean("descripcionKey");
                if (valor) {
                    ArmarShow info = new ArmarShow();
                    // This is a linear scan. If several shows share the id, the last one wins. If
                    // none matches, the empty ArmarShow created above is passed on.
                    for (ArmarShow show: listaShows) {
                        if(show.uidDocumento.equals(getArguments().getString("uidDocumento"))){
                            info = show;
                        }
                    }
                    artistaPropuestasShowsListener.verPropuesta(info);
                    // Clearing the flag in the arguments stops later deliveries, such as the one
                    // each onResume triggers, from opening the proposal again.
                    getArguments().putBoolean("descripcionKey", false);
                }
            } catch (Exception e){

            }
        }

        @Override
        public void traeDatosMusico(Artista info) {

        }

        @Override
        public void traerShow(ArmarShow showTraer) {

        }

        @Override
        public void confirmacion() {

        }

        @Override
        public void traerPropuesta(PropuestasShows propuestasShow) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }
    /**
     * Receives item actions from the adapter. Viewing a proposal and reservations go to the host
     * listener, and deletion goes to the presenter.
     */
    private class AccionesAdapterPropuestasShows implements ArtistaPropuestasShowsAdapter.IViewPagerSolicitudes {

        @Override
        public void verPropuesta(ArmarShow show) {
            artistaPropuestasShowsListener.verPropuesta(show);
        }

        @Override
        public void misReservas() {
            artistaPropuestasShowsListener.misReservas();
        }

        @Override
        public void eliminarPropuesta(String uidCliente, String uidDocumento) {
            presenter.eliminarPropuesta(uidCliente, uidDocumento);
        }

    }

    public interface ArtistaPropuestasShowsListener{
        void verPropuesta(ArmarShow show);
        void misReservas();
    }
}
