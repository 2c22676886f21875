/*
 * Fragment that shows a single-column list of videos whose address strings arrive through its
 * arguments. newInstance stores the list under the "videos" key. onCreateView inflates the generic
 * recycler layout. Every onResume rebuilds the RecyclerView setup and a fresh VideoAdapter from
 * those arguments. The fragment lifecycle runs onCreateView before onResume, so vista is set
 * before inicializar reads it.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Videos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.VideosAdapter;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class VideosFragment extends BaseFragment {

    private RecyclerView recyclerServicios;
    ArrayList<String> lista = new ArrayList<>();
    private View vista;

    /**
     * Use this factory rather than the bare constructor: inicializar reads the list back from the
     * arguments, and getArguments() returns null when none were set.
     */
    public static VideosFragment newInstance(ArrayList<String> lista) {
        VideosFragment fragment = new VideosFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("videos", lista);
        fragment.setArguments(args);
        return fragment;
    }

    public VideosFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        this.vista = inflater.inflate(R.layout.recycler_generico, container, false);
        return this.vista;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the fragment replaces the adapter with a new one
        // built from the same arguments.
        inicializar();
    }

    public void inicializar() {
        //Recycler
        recyclerServicios = vista.findViewById(R.id.recyler_view);
        recyclerServicios.setHasFixedSize(true);
        recyclerServicios.setItemViewCacheSize(20);
        int gridColumnCount = 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), gridColumnCount);
        recyclerServicios.setLayoutManager(gridLayoutManager);

        this.lista = getArguments().getStringArrayList("videos");
        VideoAdapter videoAdapter = new VideoAdapter(lista);
        recyclerServicios.setAdapter(videoAdapter);
    }

    private class AccionesVideoAdapter implements VideosAdapter.AdaptadorListener {
        @Override
        public void agregarVideo() {
        }

        @Override
        public void eliminarVideo(String url) {
        }

        @Override
        public void verVideo(String url) {
        }
    }
}
