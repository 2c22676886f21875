/*
 * Shows a musician's genres in a three-column grid and their instruments in a vertical list that a
 * text box filters as the user types. Both lists are handed straight to fields by newInstance
 * rather than through the argument Bundle. So only an instance built by that factory has data; any
 * other instance sees null lists and hides both sections. Each section's header, list and (for
 * instruments) search box are shown or hidden together, depending on whether its list has any
 * items.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.Generos;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.InstrumentosMusicoAdapter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.Generos.Implementacion.GenerosAdapter;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class GenerosMusicoFragment extends BaseFragment {

    /**
     * Genre names shown in the grid; held by reference from newInstance and never modified here.
     */
    private ArrayList<String> generos;
    /**
     * Full instrument list; it stays unchanged so that clearing the search box can restore every
     * row.
     */
    private ArrayList<ArtistaCancion> instrumentos;
    /**
     * Result of the most recent non-empty search; rebuilt from scratch on every text change.
     */
    private ArrayList<ArtistaCancion> instrumentosFiltro;

    //Tag
    private static final String TAG = "TabGenerosMusico";

    /**
     * Only descripcion goes into the arguments Bundle, under "descripcionKey"; the two lists are
     * plain field assignments.
     */
    public static GenerosMusicoFragment newInstance(ArrayList<ArtistaCancion> instrumentos, ArrayList<String> generos, String descripcion){
        GenerosMusicoFragment generosMusicoFragment = new GenerosMusicoFragment();
        generosMusicoFragment.generos = generos;
        generosMusicoFragment.instrumentos = instrumentos;
        Bundle bundle = new Bundle();
        bundle.putString("descripcionKey", descripcion);
        generosMusicoFragment.setArguments(bundle);
        return generosMusicoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_contratar_musico_generos, container, false);


        TextView tvGeneros = vista.findViewById(R.id.tvGeneros);
        RecyclerView rcGen = vista.findViewById(R.id.recyclerGeneros);
        // A null list and an empty list both take the hidden branch, so the header never appears
        // over an empty grid.
        if (generos != null && !generos.isEmpty()) {
            tvGeneros.setVisibility(View.VISIBLE);
            rcGen.setVisibility(View.VISIBLE);
            rcGen.setHasFixedSize(true);
            rcGen.setItemViewCacheSize(10);
            rcGen.setDrawingCacheEnabled(true);
            rcGen.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Three columns, so for example seven genres fill two full rows and leave one item on
            // a third row.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            rcGen.setLayoutManager(manager);
            GenerosAdapter generosAdapter = new GenerosAdapter(getActivity(), new AccionesGeneros(), generos);
            rcGen.setAdapter(generosAdapter);
        }else{
            tvGeneros.setVisibility(View.GONE);
            rcGen.setVisibility(View.GONE);
        }


        TextView tvInstrumentos = vista.findViewById(R.id.tvInstrumentos);
        RecyclerView rcInst = vista.findViewById(R.id.recyclerInstrumentos);
        EditText editText = vista.findViewById(R.id.editText);
        // Same visibility rule as the genres section, but the search box is also shown only when
        // there is something to filter.
        if (instrumentos != null && !instrumentos.isEmpty()) {
            tvInstrumentos.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
            rcInst.setVisibility(View.VISIBLE);
            rcInst.setHasFixedSize(true);
            rcInst.setItemViewCacheSize(10);
            rcInst.setDrawingCacheEnabled(true);
            rcInst.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            LinearLayoutManager linearManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rcInst.setLayoutManager(linearManager);
            // Declared final so the TextWatcher below can reuse the same activity and listener
            // style when it swaps adapters.
            final InstrumentosMusicoAdapter instrumentosAdapter = new InstrumentosMusicoAdapter(getActivity(), new AccionesInstrumentos(), instrumentos);
            rcInst.setAdapter(instrumentosAdapter);
            // Only afterTextChanged does any work; the other two callbacks are required by
            // TextWatcher and left empty.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty box puts back a fresh adapter over the full instrument list instead
                    // of filtering with an empty string.
                    if (s.toString().isEmpty()){
                        InstrumentosMusicoAdapter adapter = new InstrumentosMusicoAdapter(getActivity(), new AccionesInstrumentos(), instrumentos);
                        rcInst.setAdapter(adapter);
                    }else {
                        // A new list is made on each keystroke, and every match is wrapped in a
                        // new adapter rather than updating the old one.
                        instrumentosFiltro = new ArrayList<>();
                        for(ArtistaCancion cancion: instrumentos){
                            // Case-insensitive substring match on the cancion field, so typing
                            // "gui" and "GUI" select the same rows; a null cancion would throw
                            // here.
                            if (cancion.cancion.toLowerCase().contains(s.toString().toLowerCase())){
                                instrumentosFiltro.add(cancion);
                            }
                        }
                        InstrumentosMusicoAdapter adapter = new InstrumentosMusicoAdapter(getActivity(), new AccionesInstrumentos(), instrumentosFiltro);
                        rcInst.setAdapter(adapter);
                    }
                }
            });
        } else {
            // The header is made INVISIBLE, so it still takes up its space, while the box and list
            // are GONE and take none.
            tvInstrumentos.setVisibility(View.INVISIBLE);
            editText.setVisibility(View.GONE);
            rcInst.setVisibility(View.GONE);
        }



        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private class AccionesGeneros implements GenerosAdapter.AdaptadorListener{
        @Override
        public void agregarVideo() {

        }
    }

    private class AccionesInstrumentos implements InstrumentosMusicoAdapter.AdaptadorListener{
        @Override
        public void agregarVideo() {

        }
    }

}
