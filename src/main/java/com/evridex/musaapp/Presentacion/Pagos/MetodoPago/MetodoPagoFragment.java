/*
 * Hosts a RecyclerView of saved payment methods and passes the adapter's selection events to the
 * object in the public listener field. onCreateView inflates the view. inicializar, run on every
 * onResume, looks up the RecyclerView and gives it a LinearLayoutManager. cargarListaMetodosPago
 * must come after that, because it sets the adapter on recyclerMetPago.
 */
package com.evridex.musaapp.Presentacion.Pagos.MetodoPago;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class MetodoPagoFragment extends BaseFragment {
    /**
     * The host must set this before a row is tapped, because AccionesMetodoPago calls it without a
     * null check.
     */
    public MetodoPagoFragmentListener listener;
    private View vista;
    private MetodoPagoAdapter adapter;
    private RecyclerView recyclerMetPago;

    public MetodoPagoFragment() {

    }

    public static MetodoPagoFragment newInstance() {
        MetodoPagoFragment fragment = new MetodoPagoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.recycler_generico, container, false);

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each time a new LinearLayoutManager replaces the previous one.
        inicializar();
    }

    public void inicializar() {
        recyclerMetPago = vista.findViewById(R.id.recyler_view);
        recyclerMetPago.setHasFixedSize(true);
        recyclerMetPago.setItemViewCacheSize(20);
        recyclerMetPago.setDrawingCacheEnabled(true);
        recyclerMetPago.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerMetPago.setLayoutManager(linearLayoutManager);
    }

    /**
     * A null list is shown as an empty one. Each call builds a new adapter, so any earlier
     * selection is lost.
     */
    public void cargarListaMetodosPago(ArrayList<MetodoPago> pagos) {
        ArrayList<MetodoPago> metodoPagos = new ArrayList<>();

        if (pagos != null) {
            metodoPagos = pagos;
        }

        adapter = new MetodoPagoAdapter(getActivity(), new AccionesMetodoPago(), metodoPagos);
        recyclerMetPago.setAdapter(adapter);
    }

    public interface MetodoPagoFragmentListener {
        void agregarMetodoPago(MetodoPago metodoPago);

        void quitarMetodoPago();
    }

    /**
     * Forwards the adapter's two listener calls unchanged to MetodoPagoFragmentListener, which
     * declares the same two methods.
     */
    public class AccionesMetodoPago implements MetodoPagoAdapter.AdaptadorMetodoPagoListener {

        @Override
        public void agregarMetodoPago(MetodoPago metodoPago) {
            listener.agregarMetodoPago(metodoPago);
        }

        @Override
        public void quitarMetodoPago() {
            listener.quitarMetodoPago();
        }
    }
}
