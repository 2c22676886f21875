/*
 * Shows one tab of a musician's packages, either in-person or virtual. On every onResume it asks
 * ServiciosPresenter for the full package list. AccionesVista receives it, keeps the packages
 * whose presencial flag matches tipoShowArtista, and installs a fresh ServiciosAdapter. Taps in
 * that adapter return through AccionesServicios and go to the listener field, which the containing
 * fragment must set. onDestroy stops the presenter's listeners.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Servicios;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ServiciosFragment extends BaseFragment {
    private View vista;
    private RecyclerView recyclerServicios;
    private ServiciosAdapter adapter;
    private IServiciosPresenter iServiciosPresenter;
    public ServiciosFragmentListener listener;
    /**
     * Passed to the adapter as its activo flag; read from the arguments in inicializar.
     */
    private boolean ciudad = true;

    public ServiciosFragment() {
    }


    /**
     * tipoShow true selects in-person packages, false virtual ones; ciudad false makes the rows
     * gray and unclickable.
     */
    public static ServiciosFragment newInstance(String phoneNumber, boolean tipoShow, boolean ciudad) {
        ServiciosFragment fragment = new ServiciosFragment();
        Bundle args = new Bundle();
        args.putString("identificadorMusico", phoneNumber);
        args.putBoolean("tipoShowArtista", tipoShow);
        args.putBoolean("ciudad", ciudad);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        // Needs vista already inflated, since it looks up the RecyclerView inside it.
        inicializar();

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, which installs a new adapter and so drops any current selection.
        listaServicios();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        iServiciosPresenter.stopListener();
    }

    public void inicializar(){
        this.ciudad = getArguments().getBoolean("ciudad");

        // This constructor sets the IServiciosView, so list results and network errors come back
        // to AccionesVista.
        iServiciosPresenter = new ServiciosPresenter(getActivity(), new AccionesVista());

        recyclerServicios = vista.findViewById(R.id.recyler_view);
        recyclerServicios.setHasFixedSize(true);
        recyclerServicios.setItemViewCacheSize(20);
        recyclerServicios.setDrawingCacheEnabled(true);
        recyclerServicios.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A span count of 1 gives a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerServicios.setLayoutManager(mLayoutManager);
    }

    public void listaServicios() {
        iServiciosPresenter.listaPaquetes(getArguments().getString("identificadorMusico"));
    }

    /**
     * Expects the list to have loaded, as adapter is only assigned in navegarListaPaquetes.
     */
    public void quitarSeleccion() {
        adapter.deseleccionarTodo();
    }
    private class AccionesServicios implements ServiciosAdapter.AdaptadorListener{

        @Override
        public void agregarServicio(Paquete paquete) {
            listener.agregarServicioVan(paquete);
        }

        @Override
        public void quitarServicio() {
            listener.quitarServicioVan();
        }
    }


    private class AccionesVista implements IServiciosView {

        @Override
        public void navegarListaPaquetes(ArrayList<Paquete> paquetes) {
            ArrayList<Paquete> paquetesPresencial = new ArrayList<>();
            ArrayList<Paquete> paquetesVirtual = new ArrayList<>();
            // E.g. 3 packages with 2 in-person show 2 rows in the in-person tab and 1 in the
            // virtual tab.
            for (Paquete p : paquetes) {
                if (p.presencial) paquetesPresencial.add(p);
                else paquetesVirtual.add(p);
            }
            if (getArguments().getBoolean("tipoShowArtista")) {
                adapter = new ServiciosAdapter(getActivity(), new AccionesServicios(), paquetesPresencial, ciudad);
            }else{
                adapter = new ServiciosAdapter(getActivity(), new AccionesServicios(), paquetesVirtual, ciudad);
            }
            recyclerServicios.setAdapter(adapter);
            desaparecerProgressBar();
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    public interface ServiciosFragmentListener {
        void agregarServicioVan(Paquete paquete);

        void quitarServicioVan();
    }
}
