/*
 * Shows the user's saved addresses in a one-column list and sends the chosen address to the host
 * through listener. On each resume it stops any earlier presenter, builds a new one with an
 * AccionesVista callback, and asks for the addresses of the identificadorUsuario argument. The
 * result creates a DireccionesAdapter in address mode and hides the progress bar. That adapter
 * selects row 0 as soon as it is bound, so the host gets agregarDireccion for the first address
 * without a tap. AccionesServicios forwards every later selection and deselection to listener.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DireccionesFragment extends BaseFragment {
    private View vista;
    private IDireccionesPresenter iDireccionesPresenter;
    private RecyclerView recyclerDirecciones;
    private DireccionesAdapter adapter;
    /**
     * Must be set by the host before the list loads, because the first address is reported as soon
     * as row 0 is bound.
     */
    public DireccionesFragmentListener listener;

    public DireccionesFragment() {
    }
    /**
     * Puts the user identifier in the arguments under "identificadorUsuario", the key
     * listaServicios uses, so it survives re-creation of the fragment.
     */
    public static DireccionesFragment newInstance(String identificadorUsuario) {
        DireccionesFragment fragment = new DireccionesFragment();

        Bundle params = new Bundle();
        params.putString("identificadorUsuario", identificadorUsuario);
        fragment.setArguments(params);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in vista because inicializar finds the RecyclerView in this view on every resume.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // inicializar runs before listaServicios because the request goes through the presenter it
        // creates. Every resume reloads the addresses.
        inicializar();
        listaServicios();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        iDireccionesPresenter.stopListener();
    }

    /**
     * Needs the view from onCreateView. Any earlier presenter is stopped first so its data
     * listener stops sending results to the callback being replaced.
     */
    public void inicializar(){
        if (iDireccionesPresenter != null) {
            iDireccionesPresenter.stopListener();
        }
        iDireccionesPresenter = new DireccionesPresenter(getActivity(), new AccionesVista());

        recyclerDirecciones = vista.findViewById(R.id.recyler_view);
        recyclerDirecciones.setHasFixedSize(true);
        recyclerDirecciones.setItemViewCacheSize(20);
        recyclerDirecciones.setDrawingCacheEnabled(true);
        recyclerDirecciones.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // A span count of 1 gives a single vertical column of rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerDirecciones.setLayoutManager(gridLayoutManager);
    }

    public void listaServicios(){
        // Needs the arguments from newInstance, because getArguments() is null without them. The
        // reply comes back through navegarListaDirecciones.
        iDireccionesPresenter.listaDirecciones(getArguments().getString("identificadorUsuario"));
    }

    private class AccionesVista implements IDireccionesView {

        @Override
        public void errorInternet() {errorSinInternet();}

        @Override
        public void navegarListaDirecciones(ArrayList<Direccion> direcciones) {
            // true selects address mode. A new adapter starts with no selection and the first-row
            // flag set again, so each reload reports the first address once more.
            adapter = new DireccionesAdapter(getActivity(), new AccionesServicios(), direcciones, true);
            recyclerDirecciones.setAdapter(adapter);
            desaparecerProgressBar();}

        @Override
        public void navegarListaCorreos(ArrayList<Correo> correos) {}
    }

    private class AccionesServicios implements DireccionesAdapter.AdaptadorListener {

        @Override
        public void agregarDireccion(Direccion direccion) {
            listener.agregarDireccion(direccion);
        }

        @Override
        public void quitarDireccion() {listener.quitarDireccion();}

        @Override
        public void agregarCorreo(Correo correo) {}
    }

    public interface DireccionesFragmentListener {
        void agregarDireccion(Direccion direccion);
        void quitarDireccion();
    }
}
