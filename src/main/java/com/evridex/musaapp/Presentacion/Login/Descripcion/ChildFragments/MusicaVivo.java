/*
 * A fragment with no state or listeners that turns on vector drawable support before inflating one
 * fixed layout; it is built through newInstance.
 */
package com.evridex.musaapp.Presentacion.Login.Descripcion.ChildFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class MusicaVivo extends BaseFragment {
    private static final String TAG = "TabMusicaVivo";

    public MusicaVivo() {
    }

    public static MusicaVivo newInstance() {
        MusicaVivo fragment = new MusicaVivo();
        // An empty Bundle is attached, so getArguments() returns a Bundle with no keys rather than
        // null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is a process-wide static AppCompat switch, so it stays on for every later inflation
        // in the app, not just this view.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        return inflater.inflate(R.layout.fragment_pre_login_musicovivo,container,false);
    }
}
