/*
 * Shows the user's saved email addresses in a one-column list and passes the user's pick to the
 * host through listener. On every resume it builds a new presenter with an AccionesVista callback
 * and asks for the emails of the identificadorUsuario argument. When the list arrives,
 * AccionesVista creates a DireccionesAdapter in email mode and hides the progress bar. Row taps
 * come back through AccionesServicios, which sends a selection as agregarCorreo and a deselection
 * as quitarCorreo. The presenter's data listener is stopped before a new presenter replaces it,
 * and again in onDestroy.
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

public class CorreosFragment extends BaseFragment {
    private View vista;
    private IDireccionesPresenter iDireccionesPresenter;
    private RecyclerView recyclerDirecciones;
    private DireccionesAdapter adapter;
    /**
     * Set by the host before rows are tapped; it receives the chosen email or its removal.
     */
    public DireccionesFragmentListener listener;

    public CorreosFragment() {
    }
    /**
     * Stores the user identifier under "identificadorUsuario", the same key listaServicios reads
     * back. Arguments are restored when the system re-creates the fragment.
     */
    public static CorreosFragment newInstance(String identificadorUsuario) {
        CorreosFragment fragment = new CorreosFragment();

        Bundle params = new Bundle();
        params.putString("identificadorUsuario", identificadorUsuario);
        fragment.setArguments(params);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in vista because inicializar looks up the RecyclerView in it
        // on every resume. It is not attached here because the container does that.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both steps run on each resume, so coming back to the fragment builds a fresh presenter
        // and adapter and reloads the emails. inicializar must run first because listaServicios
        // uses the presenter it creates.
        inicializar();
        listaServicios();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        iDireccionesPresenter.stopListener();
    }

    /**
     * Needs onCreateView to have run, since it reads vista. The old presenter is stopped before it
     * is replaced so its data listener no longer delivers results to a callback that has been
     * dropped.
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

        // A grid with a span count of 1 lays the rows out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerDirecciones.setLayoutManager(gridLayoutManager);
    }

    public void listaServicios(){
        // Relies on the arguments set by newInstance, because getArguments() is null without them.
        // The reply arrives in navegarListaCorreos.
        iDireccionesPresenter.listaCorreos(getArguments().getString("identificadorUsuario"));
    }

    private class AccionesVista implements IDireccionesView {

        @Override
        public void errorInternet() {errorSinInternet();}

        @Override
        public void navegarListaCorreos(ArrayList<Correo> correos) {
            // false puts the adapter in email mode. A new adapter is made for each result, so any
            // earlier selection is dropped.
            adapter = new DireccionesAdapter(getActivity(), new AccionesServicios(), correos, false);
            recyclerDirecciones.setAdapter(adapter);
            desaparecerProgressBar();
        }

        @Override
        public void navegarListaDirecciones(ArrayList<Direccion> direcciones) {}
    }

    private class AccionesServicios implements DireccionesAdapter.AdaptadorListener {

        @Override
        public void agregarDireccion(Direccion direccion) {}

        /**
         * In email mode the adapter reports a deselection through quitarDireccion, which is
         * forwarded here as quitarCorreo.
         */
        @Override
        public void quitarDireccion() {listener.quitarCorreo();}

        @Override
        public void agregarCorreo(Correo correo) {listener.agregarCorreo(correo);}
    }

    public interface DireccionesFragmentListener {
        void agregarCorreo(Correo correo);
        void quitarCorreo();
    }
}
