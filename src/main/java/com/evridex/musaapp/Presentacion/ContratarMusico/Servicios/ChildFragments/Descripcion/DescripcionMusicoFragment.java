/*
 * Shows a musician's description and, for groups, a horizontal strip of band members. newInstance
 * flattens each Integrante into three parallel string lists (specialty, name and photo URL) and
 * stores them in the arguments Bundle with the description and the solo flag. onCreateView reads
 * the lists back by index, rebuilds Integrantes objects from them and hands these to
 * IntegrantesAdapter. A tap on a member's photo travels from the adapter through
 * AccionesIntegrantes to the host-assigned iDescripcionMusicos listener.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Integrante;
import com.evridex.musaapp.Modelos.Integrantes;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DescripcionMusicoFragment extends BaseFragment {

    private static final String TAG = "TabDescripcionMusico";
    /**
     * Set by the host after creation and not kept in the arguments; it must be assigned before any
     * member photo is tapped, because AccionesIntegrantes calls it without a null check.
     */
    public IDescripcionMusicos iDescripcionMusicos;
    /**
     * Rebuilt in onCreateView; the adapter receives this same list instance.
     */
    final ArrayList<Integrantes> integrantes = new ArrayList<>();

    public static DescripcionMusicoFragment newInstance(String descripcion, boolean solista, ArrayList<Integrante> datosIntegrantes) {
        DescripcionMusicoFragment f = new DescripcionMusicoFragment();
        ArrayList<String> especialidades = new ArrayList<>();
        ArrayList<String> nombres = new ArrayList<>();
        ArrayList<String> fotos = new ArrayList<>();

        // Each member adds one entry to all three lists, so index i names the same member in each;
        // two members give three lists of size 2.
        for (Integrante aux : datosIntegrantes) {
            especialidades.add(aux.getEspecialidad());
            nombres.add(aux.getNombre());
            fotos.add(aux.getUrlFotoPerfil());
        }

        Bundle args2 = new Bundle();
        args2.putString("descripcionContratar", descripcion);
        args2.putBoolean("solista", solista);
        args2.putStringArrayList("especialidad", especialidades);
        args2.putStringArrayList("nombreMusico", nombres);
        args2.putStringArrayList("fotoMusico", fotos);
        f.setArguments(args2);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contratar_musico_informacion, container, false);
        TextView tvDescripcion = view.findViewById(R.id.tvInformacionMusico);
        tvDescripcion.setText(getArguments().getString("descripcionContratar"));

        ArrayList<String> especialidades = getArguments().getStringArrayList("especialidad");
        ArrayList<String> nombres = getArguments().getStringArrayList("nombreMusico");
        ArrayList<String> fotos = getArguments().getStringArrayList("fotoMusico");

        // Cleared because onCreateView can run again on the same fragment instance when its view
        // is recreated; without this, members would be appended a second time.
        integrantes.clear();
        // The loop runs over the size of especialidades, and indexing the other two lists relies
        // on the equal lengths that newInstance guarantees.
        for (int i = 0; i <= especialidades.size() - 1; i++) {
            Integrantes integrante = new Integrantes();
            integrante.nombre = nombres.get(i);
            integrante.especialidad = especialidades.get(i);
            integrante.urlFotoPerfil = fotos.get(i);
            integrantes.add(integrante);
        }

        RecyclerView rvIntegrantes = view.findViewById(R.id.recyclerIntegrantesM);
        // Hidden by default, so a soloist or an empty member list leaves the strip invisible while
        // it still keeps its layout space.
        rvIntegrantes.setVisibility(View.INVISIBLE);
        if (!getArguments().getBoolean("solista") && !integrantes.isEmpty()) {
            rvIntegrantes.setVisibility(View.VISIBLE);
            rvIntegrantes.setHasFixedSize(true);
            rvIntegrantes.setItemViewCacheSize(20);
            rvIntegrantes.setDrawingCacheEnabled(true);
            rvIntegrantes.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            rvIntegrantes.setLayoutManager(gridLayoutManager);

            IntegrantesAdapter integrantesAdapter = new IntegrantesAdapter(getActivity(), integrantes, new AccionesIntegrantes());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            // This manager replaces the grid one set above, so members appear in a single
            // horizontal row.
            rvIntegrantes.setLayoutManager(linearLayoutManager);
            rvIntegrantes.setAdapter(integrantesAdapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface IDescripcionMusicos {
        void abrirModal(Integrantes integrante);
    }

    /**
     * Inner (non-static) class, so it reads the fragment's iDescripcionMusicos at click time
     * rather than when the adapter is built.
     */
    public class AccionesIntegrantes implements IntegrantesAdapter.IIntegrantes {
        @Override
        public void verIntegrantes(Integrantes integrante) {
            iDescripcionMusicos.abrirModal(integrante);
        }
    }
}
