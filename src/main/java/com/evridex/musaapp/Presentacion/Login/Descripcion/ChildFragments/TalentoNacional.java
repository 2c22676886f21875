/*
 * A fragment with no state, listeners or arguments read; it only inflates one fixed layout and is
 * built through the newInstance factory.
 */
package com.evridex.musaapp.Presentacion.Login.Descripcion.ChildFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class TalentoNacional extends BaseFragment {
    private static final String TAG = "TabTalentoNacional";

    public TalentoNacional() {
    }

    public static TalentoNacional newInstance() {
        TalentoNacional fragment = new TalentoNacional();
        // An empty Bundle is attached, so getArguments() returns a Bundle with no keys rather than
        // null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_pre_login_talentonacional,container,false);
    }
}
