/*
 * Loads the categories through the presenter chain, shows them in a two-column grid, and lets the
 * user narrow the grid by picking genres or category names from a suggestion list under the search
 * box. The search box, suggestion list, selected-genre chips and action button belong to the host
 * activity, and inicializar looks them up there. onResume reloads the categories and attaches the
 * search watcher, onPause detaches it, and onDestroy stops the repository listener. Each pick adds
 * to lGenerosEscogidos, rebuilds the chips and filters categoriasTraidas. Removing a chip filters
 * again. Tapping a category clears the chips and asks the host to show its musicians.
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Implementacion;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Categoria;
import com.evridex.musaapp.Presentacion.ArmarShow.Implementacion.RecyclerGenerosAdapter;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasPresenter;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Interfaces.ICategoriasView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class CategoriasFragment extends BaseFragment {

    /**
     * Assigned by the host after newInstance. A category tap calls it with no null check.
     */
    public CategoriasFragmentListener listener;

    private RecyclerView recyclerCategorias;
    /**
     * Replaced by a fresh adapter each time the category list arrives from the presenter.
     */
    CategoriasAdapter adapter;
    private String tipoServicio;
    private Button btnPedir;
    private ICategoriasPresenter iCategoriasPresenter;

    private View vista;
    private EditText etBuscar;
    private TextWatcher buscarWatcher;

    ArrayAdapter<String> adapterGeneros;
    ArrayList<String> lGeneros = new ArrayList<>();
    /**
     * Genres and category names the user has picked. Categories are matched against them ignoring
     * case.
     */
    ArrayList<String> lGenerosEscogidos = new ArrayList<>();
    /**
     * Full list from the last load. Every filter starts from it, which is why removing the last
     * chip can restore the complete grid.
     */
    ArrayList<Categoria> categoriasTraidas;

    private ListView lvGeneros;
    private RecyclerView rvGenerosSeleccionados;

    private StaggeredGridLayoutManager manager;

    /**
     * The service type travels in the fragment arguments, and inicializar reads it back with "2"
     * as the default.
     */
    public static CategoriasFragment newInstance(String tipoServicio) {
        CategoriasFragment fragment = new CategoriasFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tipoServicio", tipoServicio);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.fragment_categorias, container, false);

        inicializar();

        return vista;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to this fragment requests the categories again and
        // rebuilds the adapter.
        listaCategorias();

        // The watcher is added here and removed in onPause, so a pause and resume cycle leaves
        // exactly one registered.
        escuchadores();
        etBuscar.setHint("Buscar por generos o por el nombre de la categoria");

    }

    @Override
    public void onPause() {
        super.onPause();
        etBuscar.removeTextChangedListener(buscarWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repository listener through the presenter and the BL, so no result reaches
        // this fragment after it is destroyed.
        iCategoriasPresenter.stopListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void inicializar() {
        recyclerCategorias = vista.findViewById(R.id.rv_categorias);

        // This local GridLayoutManager hides the manager field, which only the chip list uses.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerCategorias.setLayoutManager(manager);
        iCategoriasPresenter = new CategoriasPresenter(getActivity(), new AccionesVista());

        // These views are looked up in the activity layout rather than in this fragment's own
        // view, so the host layout must contain them.
        btnPedir = getActivity().findViewById(R.id.btn_pedir);

        etBuscar = getActivity().findViewById(R.id.edtSearch);

        // The default "2" matches neither case in listaCategorias, so the button keeps its layout
        // text.
        tipoServicio = getArguments().getString("tipoServicio", "2");
        lvGeneros = getActivity().findViewById(R.id.lvGenerosContratar);
        rvGenerosSeleccionados = getActivity().findViewById(R.id.rvGenerosCategorias);
    }

    public void escuchadores() {

        buscarWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty box hides the suggestions. Until the suggestion adapter exists, typing
                // has no effect.
                if (editable.toString().equals("")) {
                    lvGeneros.setVisibility(View.GONE);
                } else if (adapterGeneros != null) {
                    // ArrayAdapter's filter runs asynchronously and keeps entries that start with
                    // the typed text, or have a word that does, ignoring case.
                    adapterGeneros.getFilter().filter(editable);
                    lvGeneros.setVisibility(View.VISIBLE);

                }

            }
        };
        etBuscar.addTextChangedListener(buscarWatcher);

        lvGeneros.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //Revisar si ya existe el genero, aqui lo agrega
                String nuevoGenero = "" + lvGeneros.getItemAtPosition(i).toString();

                // agregar works as a flag, where 1 adds the pick and 0 rejects it. For example,
                // picking "Rock" while "rock" is already chosen shows the toast and adds nothing.
                int agregar = 0;
                if (lGenerosEscogidos.size() == 0) {
                    lGenerosEscogidos.add(nuevoGenero);
                } else {
                    agregar = 1;
                    for (int j = 0; j <= lGenerosEscogidos.size() - 1; j++) {
                        if (lGenerosEscogidos.get(j).equalsIgnoreCase(nuevoGenero)) {
                            Toast.makeText(getContext(),"El genero ya estaba seleccionado anteriormente",Toast.LENGTH_SHORT).show();
                            agregar = 0;
                        }
                    }
                    if (agregar == 1) {
                        lGenerosEscogidos.add(nuevoGenero);
                    }
                }


                // On each pick the chip list is rebuilt from scratch, with a new adapter and a new
                // three-column staggered layout.
                RecyclerGenerosAdapter adapter = new RecyclerGenerosAdapter(lGenerosEscogidos, new CategoriasFragment.AccionesAdapterGeneros());

                manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                rvGenerosSeleccionados.setLayoutManager(manager);
                rvGenerosSeleccionados.setAdapter(adapter);

                lvGeneros.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged with an empty value, which keeps the
                // suggestions hidden.
                etBuscar.setText("");

                //Buscar en recycler!!
                ArrayList<Categoria> resultadosPorGeneroOCategoria = new ArrayList<>();

                aparecerProgressBar();

                // A category matches when its name or any of its genres equals any chosen entry,
                // ignoring case. For example, with chosen ["Salsa"], a category with genres
                // ["Salsa","Merengue"] matches whatever its name. The name test runs inside the
                // genre loop, so a category with an empty generos list is never added.
                for (Categoria categoria : categoriasTraidas) {
                    int coincidencia = 0;
                    for (String genero : categoria.generos) {
                        for (String generoSeleccionado : lGenerosEscogidos) {
                            if (categoria.nombre.equalsIgnoreCase(generoSeleccionado)) {
                                coincidencia = 1;
                            }
                            if (genero.equalsIgnoreCase(generoSeleccionado)) {
                                coincidencia = 1;
                            }
                        }

                    }
                    if (coincidencia != 0) {
                        resultadosPorGeneroOCategoria.add(categoria);
                    }
                }

                CategoriasFragment.this.adapter.filterList(resultadosPorGeneroOCategoria);

                desaparecerProgressBar();
            }
        });

    }

    /**
     * Sets the button label from the service type, "Pedir Ya!" for "0" and "Reservar" for "1",
     * then requests the categories.
     */
    public void listaCategorias() {
        switch (tipoServicio) {
            case "0":
                btnPedir.setText("Pedir Ya!");
                break;
            case "1":
                btnPedir.setText("Reservar");
                break;
        }

        iCategoriasPresenter.listaCategorias();
    }

    private class AccionesVista implements ICategoriasView {
        @Override
        public void navegarListaCategorias(ArrayList<Categoria> categorias) {

            aparecerProgressBar();
            adapter = new CategoriasAdapter(getActivity(), new CategoriasFragment.AccionesCategoria(), categorias);
            recyclerCategorias.setAdapter(adapter);
            desaparecerProgressBar();

            //Busqueda por categorias

            categoriasTraidas = categorias;

            // Cleared first because every load rebuilds the list. Suggestions hold every
            // category's genres followed by every category name. Duplicates are kept, so a genre
            // shared by two categories appears twice.
            lGeneros.clear();
            for (Categoria categoria : categorias) {
                lGeneros.addAll(categoria.generos);
            }

            for (Categoria categoria : categorias) {
                lGeneros.add(categoria.nombre);
            }

            //Pongo esto para que aparezcan los generos

            adapterGeneros = new ArrayAdapter<String>(getContext(), R.layout.spinner_tipo_show, lGeneros) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);

                    TextView tvOpcionSeleccionada = view.findViewById(R.id.spinnerOpcionShow);
                    tvOpcionSeleccionada.setBackgroundResource(R.color.color_blanco);

                    return view;
                }
            };
            // Suggestions start hidden and appear only once the user types something.
            lvGeneros.setAdapter(adapterGeneros);
            lvGeneros.setVisibility(View.GONE);

        }


        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    private class AccionesCategoria implements CategoriasAdapter.ListItemClickListener {
        @Override
        public void darMusicosCategoria(Categoria categoria) {

            //limpiar arreglo de generosSeleccionados
            lGenerosEscogidos = new ArrayList<>();
            // Tapping a category replaces the chosen list with a new empty one and shows an empty
            // chip list before the host navigates.
            RecyclerGenerosAdapter adapter = new RecyclerGenerosAdapter(lGenerosEscogidos, new CategoriasFragment.AccionesAdapterGeneros());

            manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvGenerosSeleccionados.setLayoutManager(manager);
            rvGenerosSeleccionados.setAdapter(adapter);

            // Hands the category to the host, which swaps this fragment for the musicians list.
            listener.navegarMusicosPorCategorias(categoria);
        }
    }

    /**
     * Implemented by the host activity to move on from this screen.
     */
    public interface CategoriasFragmentListener {
        void navegarMusicosPorCategorias(Categoria categoria);

        void navegarDash();
    }

    private class AccionesAdapterGeneros implements RecyclerGenerosAdapter.IAdapterGeneros {
        @Override
        public void eliminarGenero(int position) {
            // position comes from the chip adapter, which was built on this same list, so it
            // indexes lGenerosEscogidos directly.
            lGenerosEscogidos.remove(position);
            RecyclerGenerosAdapter adapter = new RecyclerGenerosAdapter(lGenerosEscogidos, new CategoriasFragment.AccionesAdapterGeneros());

            manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvGenerosSeleccionados.setLayoutManager(manager);
            rvGenerosSeleccionados.setAdapter(adapter);

            // With no chips left the full loaded list is restored. Otherwise the remaining picks
            // go through the same match rule used when a suggestion is picked.
            if (lGenerosEscogidos.size() == 0) {

                aparecerProgressBar();
                CategoriasFragment.this.adapter.filterList(categoriasTraidas);
                desaparecerProgressBar();
            }else{
                //Buscar en recycler!!
                ArrayList<Categoria> resultadosPorGeneroOCategoria = new ArrayList<>();

                aparecerProgressBar();

                for (Categoria categoria : categoriasTraidas) {
                    int coincidencia = 0;
                    for (String generoContado : categoria.generos) {
                        for (String generoSeleccionado : lGenerosEscogidos) {
                            if (categoria.nombre.equalsIgnoreCase(generoSeleccionado)) {
                                coincidencia = 1;
                            }
                            if (generoContado.equalsIgnoreCase(generoSeleccionado)) {
                                coincidencia = 1;
                            }
                        }

                    }
                    if (coincidencia != 0) {
                        resultadosPorGeneroOCategoria.add(categoria);
                    }
                }

                CategoriasFragment.this.adapter.filterList(resultadosPorGeneroOCategoria);

                desaparecerProgressBar();
            }
        }
    }
}
