/*
 * Displays the fragment_estado_show_musico_sin_show layout and adds no behaviour of its own beyond
 * what BaseFragment provides.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.ChildFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class SinShowMusicoFragment extends BaseFragment {
    private static final String TAG = "SinShowMusicoFragment";
    private View vista;
    /**
     * Attaches an empty argument Bundle, so getArguments returns non-null even though no keys are
     * set.
     */
    public static SinShowMusicoFragment newInstance() {
        SinShowMusicoFragment fragment = new SinShowMusicoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the view is also kept in vista.
        vista = inflater.inflate(R.layout.fragment_estado_show_musico_sin_show, container, false);
        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
