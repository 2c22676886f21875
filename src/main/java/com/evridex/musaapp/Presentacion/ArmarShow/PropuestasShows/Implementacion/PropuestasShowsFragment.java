/*
 * Lists the signed-in user's show proposals in a RecyclerView. onCreateView builds a presenter
 * whose view is the inner AccionesPropuestasShows. Each onResume asks it for the list, and every
 * list that arrives replaces the adapter. Clicks on adapter items go through
 * AccionesAdapterPropuestasShows to the public propuestasShowsListener. When newInstance was given
 * a document id, that proposal opens on its own the first time a list containing it arrives.
 * onDestroy stops the repository listener behind the presenter.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion;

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
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class PropuestasShowsFragment extends BaseFragment {
    private View vista;
    private RecyclerView rvPedidos;
    /**
     * The host has to assign this before the list can be used, because every adapter click calls
     * it directly. A null listener throws on a click.
     */
    public PropuestasShowsListener propuestasShowsListener;
    private IPropuestasShowsPresenter presenter;
    /**
     * Set to the screen width in pixels in inicializar and handed to every adapter that propuestas
     * creates.
     */
    int width;

    private PropuestasShows show;


    /**
     * The host implements this to open a proposal, remove one, or show reservations when the user
     * picks one in the list.
     */
    public interface PropuestasShowsListener {
        void verPropuesta(PropuestasShows show);

        void eliminarPropuesta(PropuestasShows show);

        void verReserva();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        vista = layoutInflater.inflate(R.layout.recycler_generico, viewGroup, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment requests the list again.
        perdirDatos();
        escuchadores();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in inicializar, so this expects onCreateView to have run.
        presenter.stopListener();
    }


    private void inicializar() {
        rvPedidos = vista.findViewById(R.id.recyler_view);
        rvPedidos.setHasFixedSize(false);
        // Keeps up to 20 off-screen item views ready for reuse.
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);
        RecyclerView.LayoutManager mManager = new LinearLayoutManager(getContext());
        rvPedidos.setLayoutManager(mManager);
        DisplayMetrics display = getResources().getDisplayMetrics();
        width = display.widthPixels;
        // If the view is created again, the previous presenter's repository listener is stopped
        // first, so it no longer sends lists to this fragment.
        if (presenter != null) {
            presenter.stopListener();
        }
        presenter = new PropuestasShowsPresenter(getContext(), new AccionesPropuestasShows());

    }

    private void perdirDatos() {
        presenter.traerPropuestas();
    }

    private void escuchadores() {


    }


    /**
     * Receives results relayed by the presenter. Only propuestas and errorInternet act on them.
     */
    private class AccionesPropuestasShows implements IPropuestasShowsView{

        @Override
        public void propuestas(ArrayList<PropuestasShows> objetoDeRespuesta) {
            // A new adapter is built on every delivery, including live updates from the
            // repository, so the whole list is rebuilt each time.
            PropuestasShowsAdapter mAdapter = new PropuestasShowsAdapter(objetoDeRespuesta, width, new AccionesAdapterPropuestasShows(), getContext());
            rvPedidos.setAdapter(mAdapter);
            //MANDAR A VER LA PROPUESTA MUSICO
            try {

                // When newInstance got a non-empty uidDocumento, the matching proposal opens
                // straight away. The argument is cleared once the proposal has been opened.
                // Missing arguments, a null listener or a null item id throw inside the try and
                // are swallowed.
                boolean datoNoNulo = getArguments().getBoolean("descripcionKey");

                if(datoNoNulo) {
                    PropuestasShows propuesta = null;
                    String uidDocumento = getArguments().getString("uidDocumento");
                    // If several items match, the last one wins. If none match, nothing is
                    // opened.
                    for (PropuestasShows item: objetoDeRespuesta)
                    {

                        if(item.uidDocumento.equals(uidDocumento))
                        {
                            propuesta = item;
                        }

                    }

                    if (propuesta != null) {
                        propuestasShowsListener.verPropuesta(propuesta);
                        getArguments().putBoolean("descripcionKey", false);
                    }
                }
            }catch (Exception e)
            {

            }

        }

        @Override
        public void traerPropuesta(ArmarShow objetoDeRespuesta) {

        }

        @Override
        public void traerArtista(Artista objetoDeRespuesta) {

        }

        @Override
        public void errorInternet() {
            // Shows the no-connection error handling that BaseFragment provides.
            errorSinInternet();
        }
    }

    /**
     * Forwards each adapter click to propuestasShowsListener unchanged.
     */
    private class AccionesAdapterPropuestasShows implements PropuestasShowsAdapter.IViewPagerSolicitudes{
        @Override
        public void verPropuesta(PropuestasShows show) {
            propuestasShowsListener.verPropuesta(show);

        }

        @Override
        public void verReserva() {
            propuestasShowsListener.verReserva();

        }

        @Override
        public void eliminarPropuesta(PropuestasShows show) {
            propuestasShowsListener.eliminarPropuesta(show);
        }
    }

    /**
     * An empty id stores false under "descripcionKey". Any other id, for example "abc", stores
     * true and saves "abc" under "uidDocumento". A null argument throws at equals.
     */
    public static PropuestasShowsFragment newInstance(String uidDocumento)
    {
        PropuestasShowsFragment fragment = new PropuestasShowsFragment();
        Bundle bundle = new Bundle();

        if(uidDocumento.equals(""))
        {
            bundle.putBoolean("descripcionKey", false);
        }
        else{
            bundle.putBoolean("descripcionKey", true);
            bundle.putString("uidDocumento", uidDocumento);
        }


        fragment.setArguments(bundle);

        return fragment;
    }

}
