/*
 * Shows the musicians of one category and city, favorites first, and narrows that list by a name
 * search or by rating, price range, genres and show type. newInstance packs the category name, id,
 * genres and city into the arguments. onCreateView binds the views, most of which belong to the
 * host activity rather than this fragment's layout, and onResume attaches the listeners and asks
 * the presenter for the list. The presenter answers through AccionesVista.navegarListaMusicos,
 * which stores the ordered list in filtros and installs the name search. The filter button later
 * combines filtros with generosSel and escenario, which the genre adapter and the two show-type
 * toggles keep current, while two TextWatchers add and remove thousands commas in the price
 * fields.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Implementacion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Categoria;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosPresenter;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Interfaces.IMusicosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

/**
 * Most widgets it drives (search box, price fields, rating bar, genre chips, show-type toggles,
 * filter button) are looked up on the host activity, so their state and listeners outlive this
 * fragment's view.
 */
public class MusicosFragment extends BaseFragment {

    /**
     * The four argument keys written here are the ones inicializar and listaMusicos read back, so
     * a renamed key must change in both places. The genres list goes in as a string ArrayList and
     * later feeds the genre filter chips.
     */
    public static MusicosFragment newInstance(Categoria categoria, String ciudad) {
        MusicosFragment musicosFragment = new MusicosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nombreCategeria", categoria.nombre);
        bundle.putString("identificadorCategoria",categoria.uidDocumento);
        bundle.putStringArrayList("generosCategoria", categoria.generos);
        bundle.putString("ciudad", ciudad);
        musicosFragment.setArguments(bundle);
        return musicosFragment;
    }

    /**
     * Created in inicializar with an AccionesVista callback, so every answer from the presenter
     * comes back into this fragment through that inner class.
     */
    private IMusicosPresenter iMusicosPresenter;

    //// VISTA ///////
    private View vista;
    /**
     * Single-column grid that shows either the full favorites-first list or a filtered view of it,
     * depending on the last search or filter action.
     */
    private RecyclerView recyclerMusicos;

    private RecyclerView recyclerGenerosMusicos;

    /**
     * Category genres from the arguments; they become the selectable chips in recyclerGeneros.
     */
    private ArrayList<String> generos;

    /**
     * Genre chip list inside the activity's filter panel; taps on its items add to or remove from
     * generosSel.
     */
    private RecyclerView recyclerGeneros;

    /**
     * Activity button whose label listaMusicos sets to the category name.
     */
    private Button btnPedir;

    /**
     * Favorites from the last presenter answer; each adapter built here receives it alongside the
     * musician list.
     */
    ArrayList<Artista> favorit;

    /**
     * Display width in pixels, read once in inicializar and handed to the genre chip adapter.
     */
    int wt;

    /**
     * Activity search box; its watcher is replaced on every list load so it always searches the
     * latest list.
     */
    private EditText etBuscar;

    private Button btnFiltrarBusqueda;

    /**
     * Activity list that the name search hides as soon as the user types.
     */
    ListView generoCont;

    /**
     * Favorites-first full list from the last load. The filter button reads it, so it stays empty
     * until the presenter has delivered musicians.
     */
    ArrayList<MusicoLista> filtros = new ArrayList<>();

    /**
     * Lower price bound; its watcher inserts thousands commas while typing, and the filter strips
     * them again before parsing.
     */
    private EditText etDesde;

    /**
     * Upper price bound, formatted and parsed the same way as etDesde.
     */
    private EditText etHasta;

    /**
     * Minimum rating; a musician passes when its calificacion is at least this value, so 0 stars
     * lets every rating of 0 or more through.
     */
    private RatingBar rbCalificacionFiltro;

    private ImageView ivVirtual;

    private ImageView ivPresencial;

    private TextView txVirtual;


    /**
     * Toggle for virtual shows; its click handler sets escenario to 2 or back to 0.
     */
    private ConstraintLayout clVirtual;

    /**
     * Toggle for in-person shows; its click handler sets escenario to 1 or back to 0.
     */
    private ConstraintLayout clPresencial;

    private TextView txPresencial;


    /**
     * Genres currently picked in the chip list; empty means the genre test is skipped. Matching
     * against a musician's genres ignores case.
     */
    ArrayList<String> generosSel = new ArrayList<>();
    /**
     * Show-type filter: 0 means any, 1 requires in-person shows, 2 requires virtual shows. Only
     * one of the two toggles can be highlighted at a time.
     */
    private int escenario = 0;

    /**
     * Flags for etDesde: booleans[i] is true once the i-th comma rewrite has been applied, so the
     * forward pass skips it and the backward pass may undo it.
     */
    boolean[] booleans = {false, false, false, false, false, false};
    /**
     * Same flags for etHasta, kept apart so the two fields format independently.
     */
    boolean[] booleans2 = {false, false, false, false, false, false};
    /**
     * Length guards for the etDesde (len) and etHasta (len2) watchers: a branch rewrites only
     * while its guard is below a set value, and branches raise or reset it to stop the same
     * rewrite firing again on the text it just produced.
     */
    int len, len2;

    /**
     * Kept in fields so the exact watcher instances can be removed before new ones are added and
     * again in onDestroyView.
     */
    private TextWatcher watcherDesde, watcherHasta, watcherBuscar;

    /**
     * Only binds views here; listeners and the data request wait for onResume so they are
     * reattached every time the fragment comes back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_musicos, viewGroup, false);
        inicializar();
        return vista;
    }

    /**
     * escuchadores must run before listaMusicos, so the toggles, filter button and price watchers
     * are in place by the time the presenter's answer fills filtros.
     */
    @Override
    public void onResume() {
        super.onResume();
        escuchadores();
        listaMusicos();
    }

    /// INICIALIZAR  /////
    public void inicializar() {
        // One column makes the grid behave as a vertical list of musician cards.
        recyclerMusicos = vista.findViewById(R.id.rv_musicos);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerMusicos.setLayoutManager(gridLayoutManager);
        // getActivity() must be non-null here, which holds because this runs from onCreateView.
        iMusicosPresenter = new MusicosPresenter(getActivity(),new AccionesVista());
        // Found on the activity, not on vista, because the button sits outside this fragment's
        // layout.
        btnPedir = getActivity().findViewById(R.id.btn_pedir);
        // Width in pixels of the default display, passed to the chip adapter as wt.
        wt = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        recyclerGenerosMusicos = vista.findViewById(R.id.rv_generos_musicos);
        GridLayoutManager gridLayoutManagerGenerosMusicos = new GridLayoutManager(getContext(), 3);
        recyclerGenerosMusicos.setLayoutManager(gridLayoutManagerGenerosMusicos);

        // generos is read from the arguments here and read again just below before the chip
        // adapter uses it.
        generos = getArguments().getStringArrayList("generosCategoria");

        etBuscar = getActivity().findViewById(R.id.edtSearch);

        recyclerGeneros = getActivity().findViewById(R.id.recyclerView2);
        generos = getArguments().getStringArrayList("generosCategoria");
        // The adapter reports chip taps through AccionesGenerosFiltros, which keeps generosSel in
        // step with the chips.
        RecyclerGenerosFiltroAdapter recyclerGenerosFiltroAdapter = new RecyclerGenerosFiltroAdapter(generos, new AccionesGenerosFiltros(), wt);

        // Flexbox rows wrap the genre chips and center each row and each item within its row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.CENTER);
        recyclerGeneros.setLayoutManager(layoutManager);
        recyclerGeneros.setAdapter(recyclerGenerosFiltroAdapter);

        // Price fields and rating bar are shared activity widgets, so their values persist across
        // visits to this fragment.
        etDesde = getActivity().findViewById(R.id.etRangoDesde);
        etHasta = getActivity().findViewById(R.id.etRangoHasta);
        rbCalificacionFiltro = getActivity().findViewById(R.id.ratingBar2);

        btnFiltrarBusqueda = getActivity().findViewById(R.id.btnFiltrarBusqueda);
        generoCont = getActivity().findViewById(R.id.lvGenerosContratar);

        clVirtual = getActivity().findViewById(R.id.clVirtual);
        clPresencial = getActivity().findViewById(R.id.clPresencial);
        ivVirtual = getActivity().findViewById(R.id.ivVirtual);
        ivPresencial = getActivity().findViewById(R.id.ivPresencial);
        txPresencial = getActivity().findViewById(R.id.etPresencial);
        txVirtual = getActivity().findViewById(R.id.tvVirtual);

        // Shows the price range controls and the filter button and hides the genre notice, setting
        // the shared filter panel up for this screen.
        getActivity().findViewById(R.id.textView37).setVisibility(View.VISIBLE);
        etDesde.setVisibility(View.VISIBLE);
        etHasta.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.tvAvisoGeneros).setVisibility(View.GONE);
        btnFiltrarBusqueda.setVisibility(View.VISIBLE);
    }

    /**
     * Paints one show-type toggle: resaltar true gives a dark text color rgb(34,35,39), the
     * selected background and the black icon; false gives white text, the bordered background and
     * the white icon. presencial picks the in-person or the virtual icon set.
     */
    void seleccionar (ConstraintLayout clLayout, TextView tvNombre,ImageView ivLogo, boolean presencial, boolean resaltar){

        int color; int colorIcono; int back;

        if(resaltar){
            color = Color.rgb(34, 35, 39);
            back = R.drawable.fotmato_boton_blanco_seleccionado;

            if(presencial){
                colorIcono = R.drawable.ic_presencial_negro;
            }else{
                colorIcono = R.drawable.ic_virtual_negro;
            }
        }
        else {
            color = Color.rgb(255, 255, 255);
            back = R.drawable.formato_botones_borde_blanco_et;

            if(presencial){
                colorIcono = R.drawable.ic_presencial_blanco;
            }else{
                colorIcono = R.drawable.ic_virtual_blanco;
            }

        }

        // Background, text color and icon are applied together so the toggle never shows a mixed
        // look.
        clLayout.setBackgroundResource(back);
        tvNombre.setTextColor(color);
        ivLogo.setImageResource(colorIcono);
    }

    /**
     * Runs on every onResume. Click listeners simply replace the previous ones, while TextWatchers
     * accumulate, which is why each watcher is removed before a new one is added.
     */
    public void escuchadores() {
        // Tapping in-person while it is active clears it back to 0; otherwise it highlights
        // in-person, unhighlights virtual and sets escenario to 1. Example: from escenario 2, one
        // tap gives 1 and swaps the highlights.
        clPresencial.setOnClickListener(view -> {
            if(escenario == 1){
                seleccionar(clPresencial,txPresencial,ivPresencial,true,false);
                escenario = 0;
            }else {
                seleccionar(clPresencial,txPresencial,ivPresencial,true,true);
                seleccionar(clVirtual,txVirtual,ivVirtual,false,false);
                escenario = 1;
            }
        });

        // Mirror of the in-person toggle: an active virtual tap returns escenario to 0, any other
        // tap sets 2 and unhighlights in-person.
        clVirtual.setOnClickListener(view -> {
            if(escenario == 2){
                seleccionar(clVirtual,txVirtual,ivVirtual,false,false);
                escenario = 0;
            }else {
                seleccionar(clVirtual,txVirtual,ivVirtual,false,true);
                seleccionar(clPresencial,txPresencial,ivPresencial,true,false);
                escenario = 2;
            }
        });


        // Rebuilds the visible list from the full list in filtros using rating, price range,
        // selected genres and escenario. Both price fields are read and parsed once for every
        // musician in the loop, and the outcome is the same for each.
        btnFiltrarBusqueda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MusicoLista> filtradosLista = new ArrayList<>();
                // Con un rango de precios invalido se conserva la lista mostrada
                boolean actualizarLista = true;
                // The indicator is shown before the loop and hidden after it, whether or not the
                // list is replaced.
                aparecerProgressBar();
                // filtros is the favorites-first list from the last load, so filtradosLista keeps
                // that order. When filtros is empty the loop does nothing and no warning is shown.
                for (MusicoLista musicoLista : filtros) {
                    // Each musician value defaults to 0 if its getter throws, so such a musician
                    // is treated as unrated and priced at 0.
                    double calificacion = 0;
                    try {
                        calificacion = musicoLista.getCalificacion();
                    }catch (Exception ignored){}
                    double precioMinimo = 0;
                    try {
                        precioMinimo = musicoLista.getPrecioInferior();
                    }catch (Exception ignored){}
                    double precioMaximo = 0;
                    try {
                        precioMaximo = musicoLista.getPrecioSuperior();
                    }catch (Exception ignored){}
                    // Commas from the price watchers are removed before parsing, so "12,345" reads
                    // as 12345; text that still fails to parse counts as 0, the same as an empty
                    // field.
                    double hasta = 0;
                    try {
                        hasta = Double.parseDouble(etHasta.getText().toString().replace(",", ""));
                    }catch (Exception ignored){}
                    double desde = 0;
                    try {
                        desde = Double.parseDouble(etDesde.getText().toString().replace(",", ""));
                    }catch (Exception ignored){}

                    // A bound of 0 means that bound is unset, so the four branches cover no
                    // bounds, only an upper bound, only a lower bound, and both bounds.
                    if (desde == 0 && hasta == 0) {
                        // Rating is checked first in every branch; a musician below the rating bar
                        // is dropped before any price, genre or show test.
                        if (calificacion >= rbCalificacionFiltro.getRating()) {

                            // With genres selected, a musician passes only if at least one of its
                            // genres equals a selected genre, ignoring case.
                            if (generosSel.size() > 0) {
                                // Every selected genre is compared with every musician genre, so
                                // one musician can match more than once; the uid check below stops
                                // it being added twice. Example: selected [Rock, Jazz] and
                                // musician genres [rock, jazz] match twice but add the musician
                                // once.
                                for (int k = 0; k <= generosSel.size() - 1; k++) {
                                    for (int i = 0; i <= musicoLista.getGeneros().size() - 1; i++) {
                                        // Validacion si los generos seleccionados existen tambien en el array de generos del musico.

                                        if (generosSel.get(k).equalsIgnoreCase(musicoLista.getGeneros().get(i))) {

                                            // b turns true if a musician with the same
                                            // uidDocumento, ignoring case, is already in the
                                            // result.
                                            boolean b = false;
                                            for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                                if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                                    b = true;
                                                }
                                            }

                                            // Validacion si el escenario coincide con el musico a filtrar
                                            if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                                    (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                            } else {
                                                // A musician that fails the show-type test is marked
                                                // as if it were already present, so it is not added.
                                                b = true;
                                            }

                                            if (!b) {
                                                filtradosLista.add(musicoLista);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Without selected genres only the rating, show-type and duplicate
                                // checks decide.
                                boolean b = false;
                                for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                    if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                        b = true;
                                    }
                                }

                                // Validacion si el escenario coincide con el musico a filtrar
                                if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                        (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                } else {
                                    b = true;
                                }

                                if (!b) {
                                    filtradosLista.add(musicoLista);
                                }
                            }
                        }
                    } else if (desde == 0 && hasta != 0) {
                        // Only an upper bound: desde stays 0, so the same both-ends test below
                        // runs with 0 as the lower end.
                        if (calificacion >= rbCalificacionFiltro.getRating()) {
                            // Kept when either end of the musician's own range falls inside
                            // desde..hasta. Example: with 0..500, a range of 300..800 passes on
                            // its 300, while 600..900 fails on both ends.
                            if ((precioMinimo <= hasta && precioMinimo >= desde) || (precioMaximo >= desde && precioMaximo <= hasta)) {
                                if (generosSel.size() > 0) {
                                    for (int k = 0; k <= generosSel.size() - 1; k++) {
                                        for (int i = 0; i <= musicoLista.getGeneros().size() - 1; i++) {
                                            // Validacion si los generos seleccionados existen tambien en el array de generos del musico.

                                            if (generosSel.get(k).equalsIgnoreCase(musicoLista.getGeneros().get(i))) {

                                                boolean b = false;
                                                for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                                    if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                                        b = true;
                                                    }
                                                }

                                                // Validacion si el escenario coincide con el musico a filtrar
                                                if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                                        (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                                } else {
                                                    b = true;
                                                }

                                                if (!b) {
                                                    filtradosLista.add(musicoLista);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    boolean b = false;
                                    for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                        if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                            b = true;
                                        }
                                    }

                                    // Validacion si el escenario coincide con el musico a filtrar
                                    if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                            (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                    } else {
                                        b = true;
                                    }

                                    if (!b) {
                                        filtradosLista.add(musicoLista);
                                    }
                                }
                            }
                        }
                    } else if (desde != 0 && hasta == 0) {
                        if (calificacion >= rbCalificacionFiltro.getRating()) {
                            // Only a lower bound: kept when either end reaches it. Example: with
                            // desde 1000, a range of 800..1200 passes because 1200 >= 1000.
                            if (precioMinimo >= desde || precioMaximo >= desde) {
                                if (generosSel.size() > 0) {
                                    for (int k = 0; k <= generosSel.size() - 1; k++) {
                                        for (int i = 0; i <= musicoLista.getGeneros().size() - 1; i++) {
                                            // Validacion si los generos seleccionados existen tambien en el array de generos del musico.

                                            if (generosSel.get(k).equalsIgnoreCase(musicoLista.getGeneros().get(i))) {

                                                boolean b = false;
                                                for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                                    if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                                        b = true;
                                                    }
                                                }

                                                // Validacion si el escenario coincide con el musico a filtrar
                                                if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                                        (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                                } else {
                                                    b = true;
                                                }

                                                if (!b) {
                                                    filtradosLista.add(musicoLista);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    boolean b = false;
                                    for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                        if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                            b = true;
                                        }
                                    }

                                    // Validacion si el escenario coincide con el musico a filtrar
                                    if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                            (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                    } else {
                                        b = true;
                                    }

                                    if (!b) {
                                        filtradosLista.add(musicoLista);
                                    }
                                }
                            }
                        }
                    } else if (desde != 0 && hasta != 0) {
                        // A lower bound equal to or above the upper bound makes the range invalid;
                        // actualizarLista turns false and the list on screen is left as it is.
                        if (desde > hasta || desde == hasta){
                            // The check runs for every musician, but the toast is shown only the
                            // first time because actualizarLista is cleared right after.
                            if (actualizarLista) {
                                Toast.makeText(getContext(), "El precio maximo debe ser mayor al precio minimo", Toast.LENGTH_SHORT).show();
                            }
                            actualizarLista = false;
                        }

                        else {
                            // Both bounds valid: rating, then the both-ends price test, then
                            // genres and show type, as in the other branches.
                            if (calificacion >= rbCalificacionFiltro.getRating()) {
                                // Example: with 500..1000, a range of 700..1500 passes on its 700
                                // and a range of 1100..1500 fails on both ends.
                                if ((precioMinimo <= hasta && precioMinimo >= desde) || (precioMaximo >= desde && precioMaximo <= hasta)) {
                                    if (generosSel.size() > 0) {
                                        for (int k = 0; k <= generosSel.size() - 1; k++) {
                                            for (int i = 0; i <= musicoLista.getGeneros().size() - 1; i++) {
                                                // Validacion si los generos seleccionados existen tambien en el array de generos del musico.

                                                if (generosSel.get(k).equalsIgnoreCase(musicoLista.getGeneros().get(i))) {

                                                    boolean b = false;
                                                    for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                                        if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                                            b = true;
                                                        }
                                                    }

                                                    // Validacion si el escenario coincide con el musico a filtrar
                                                    if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                                            (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                                    } else {
                                                        b = true;
                                                    }

                                                    if (!b) {
                                                        filtradosLista.add(musicoLista);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        boolean b = false;
                                        for (int j = 0; j <= filtradosLista.size() - 1; j++) {
                                            if (filtradosLista.get(j).uidDocumento.equalsIgnoreCase(musicoLista.uidDocumento)) {
                                                b = true;
                                            }
                                        }

                                        // Validacion si el escenario coincide con el musico a filtrar
                                        if (escenario == 0 || (escenario == 1 && musicoLista.getShowsPresenciales()) ||
                                                (escenario == 2 && musicoLista.getShowsVirtuales())) {
                                        } else {
                                            b = true;
                                        }

                                        if (!b) {
                                            filtradosLista.add(musicoLista);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The adapter gets the full list and the favorites and is then narrowed to
                // filtradosLista; an empty result still replaces the list, leaving it empty.
                if (actualizarLista) {
                    MusicosAdapter adapter = new MusicosAdapter(getActivity(), new AccionesListaMusicos(),filtros,favorit);
                    adapter.filterList(filtradosLista);
                    recyclerMusicos.setAdapter(adapter);
                }
                desaparecerProgressBar();
            }
        });

        // Dropping the previous instance stops watchers from piling up, because etDesde belongs to
        // the activity and escuchadores runs on every onResume.
        etDesde.removeTextChangedListener(watcherDesde);
        // Formats the lower price with thousands commas up to nine digits. Calling setText inside
        // afterTextChanged runs this watcher again on the new text before the current call
        // continues, so the flags and len decide whether a branch fires on that nested pass.
        etDesde.addTextChangedListener(watcherDesde = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Forward pass: each not-yet-applied step whose trigger length is reached rewrites
                // the text into the next comma layout and marks its flag.
                int size = etDesde.getText().toString().length();
                for (int i = 0; i < booleans.length; i++) {
                    // Step 0 fires at length 4 with no comma yet. Example: "1234" becomes "1,234".
                    if (i == 0 && !booleans[i]) {
                        if (size < 4) {
                            len = 0;
                        }
                        if ((size == 4) && len < 5) {
                            len = 5;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1);
                            etDesde.setText(parte_a + "," + parte_b);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = true;
                        }
                    } else if (i == 1 && !booleans[i]) {
                        if (size < 6 && size > 4) {
                            len = 0;
                        }
                        // Step 1 fires at length 6 after a fifth digit, moving the comma right.
                        // Example: "1,2345" takes "1", "2" and "345" and becomes "12,345".
                        if ((size == 6) && len < 7) {
                            len = 7;
                            String texto = editable.toString();

                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2, 3);
                            String parte_c = parte_a + parte_b;
                            String parte_d = texto.substring(3);
                            etDesde.setText(parte_c + "," + parte_d);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = true;
                        }
                    } else if (i == 2 && !booleans[i]) {
                        if (size < 7 && size > 5) {
                            len = 0;
                        }
                        // Step 2 fires at length 7. Example: "12,3456" takes "1", "2", "3" and
                        // "456" and becomes "123,456".
                        if ((size == 7) && len < 8) {
                            len = 8;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(3, 4);
                            String parte_d = parte_a + parte_b + parte_c;
                            String parte_e = texto.substring(4);
                            etDesde.setText(parte_d + "," + parte_e);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = true;
                        }
                    } else if (i == 3 && !booleans[i]) {
                        if (size < 8 && size > 6) {
                            len = 0;
                        }
                        // Step 3 fires at length 8 and adds a second comma. Example: "123,4567"
                        // takes "1", "234" and "567" and becomes "1,234,567".
                        if ((size == 8) && len < 9) {
                            len = 9;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(2, 3);
                            String parte_d = texto.substring(4, 5);
                            String parte_e = parte_b + parte_c + parte_d;
                            String parte_f = texto.substring(5);
                            etDesde.setText(parte_a + "," + parte_e + "," + parte_f);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = true;
                        }
                    } else if (i == 4 && !booleans[i]) {
                        if (size < 10 && size > 8) {
                            len = 0;
                        }
                        // Step 4 fires at length 10. Example: "1,234,5678" joins "12", "345" and
                        // "678" into "12,345,678".
                        if ((size == 10) && len < 10) {
                            len = 10;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2, 3);
                            String parte_c = texto.substring(3, 4);
                            String parte_d = texto.substring(4, 5);
                            String parte_e = texto.substring(6, 7);
                            String parte_f = parte_c + parte_d + parte_e;
                            String parte_g = parte_a + parte_b;
                            String parte_h = texto.substring(7);
                            etDesde.setText(parte_g + "," + parte_f + "," + parte_h);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = true;
                        }
                    }
                }

                // Backward pass, using the length after any forward rewrite: each applied step
                // whose text has shrunk by one digit is undone and its flag cleared.
                int size2 = etDesde.getText().toString().length();
                for (int i = 0; i < booleans.length; i++) {
                    if (i == 0 && booleans[i]) {
                        if (size2 < 4) {
                            len = 0;
                        }
                        // Undo of step 0 at length 4. Example: deleting from "1,234" leaves
                        // "1,23", which becomes "123".
                        if ((size2 == 4) && len < 5) {
                            len = 5;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2);
                            etDesde.setText(parte_a + parte_b);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = false;
                        }
                    } else if (i == 1 && booleans[i]) {
                        if (size2 < 5 && size2 > 3) {
                            len = 0;
                        }
                        // Undo of step 1 at length 5. Example: "12,34" takes "1", "2" and "34" and
                        // becomes "1,234"; len is then set to 4.
                        if ((size2 == 5) && len < 6) {
                            len = 6;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(3);
                            etDesde.setText(parte_a + "," + parte_b + parte_c);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = false;
                            len = 4;
                        }
                    } else if (i == 2 && booleans[i]) {
                        if (size2 < 6 && size2 > 4) {
                            len = 0;
                        }
                        // Undo of step 2 at length 6. Example: "123,45" takes "12", "3" and "45"
                        // and becomes "12,345".
                        if ((size2 == 6) && len < 7) {
                            len = 7;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 2);
                            String parte_b = texto.substring(2, 3);
                            String parte_c = texto.substring(4);
                            etDesde.setText(parte_a + "," + parte_b + parte_c);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = false;
                            len = 5;
                        }
                    } else if (i == 3 && booleans[i]) {
                        if (size2 < 8 && size2 > 6) {
                            len = 0;
                        }
                        // Undo of step 3 at length 8. Example: "1,234,56" takes "1", "23", "4" and
                        // "56" and becomes "123,456".
                        if ((size2 == 8) && len < 9) {
                            len = 9;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2, 4);
                            String parte_c = texto.substring(4, 5);
                            String parte_d = texto.substring(6);
                            etDesde.setText(parte_a + parte_b + "," + parte_c + parte_d);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = false;
                            len = 6;
                        }
                    } else if (i == 4 && booleans[i]) {
                        if (size2 < 9 && size2 > 7) {
                            len = 0;
                        }
                        // Undo of step 4 at length 9. Example: "12,345,67" takes "1", "2", "34",
                        // "5" and "67" and becomes "1,234,567".
                        if ((size2 == 9) && len < 11) {
                            len = 12;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(3, 5);
                            String parte_n = texto.substring(5, 6);
                            String parte_d = texto.substring(7);
                            String parte_e = parte_b + parte_c;
                            String parte_f = parte_n + parte_d;
                            etDesde.setText(parte_a + "," + parte_e + "," + parte_f);
                            etDesde.setSelection(etDesde.getText().length());
                            booleans[i] = false;
                            len = 8;
                        }
                    }
                }

                // An emptied field clears every step flag, so typing starts again from the plain
                // four-digit rule.
                if (etDesde.getText().toString().length() == 0) {
                    booleans[0] = false;
                    booleans[1] = false;
                    booleans[2] = false;
                    booleans[3] = false;
                    booleans[4] = false;
                }
            }

        });

        // Same replacement of the upper-price watcher as for etDesde.
        etHasta.removeTextChangedListener(watcherHasta);
        etHasta.addTextChangedListener(watcherHasta = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int size = etHasta.getText().toString().length();
                // Same five forward steps as the lower-price watcher, tracked with booleans2 and
                // len2. Example: "1234" becomes "1,234" and later "1,234,5678" becomes
                // "12,345,678".
                for (int i = 0; i < booleans.length; i++) {
                    if (i == 0 && !booleans2[i]) {
                        if (size < 4) {
                            len2 = 0;
                        }
                        if ((size == 4) && len2 < 5) {
                            len2 = 5;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1);
                            etHasta.setText(parte_a + "," + parte_b);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = true;
                        }
                    } else if (i == 1 && !booleans2[i]) {
                        if (size < 6 && size > 4) {
                            len2 = 0;
                        }
                        if ((size == 6) && len2 < 7) {
                            len2 = 7;
                            String texto = editable.toString();

                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2, 3);
                            String parte_c = parte_a + parte_b;
                            String parte_d = texto.substring(3);
                            etHasta.setText(parte_c + "," + parte_d);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = true;
                        }
                    } else if (i == 2 && !booleans2[i]) {
                        if (size < 7 && size > 5) {
                            len2 = 0;
                        }
                        if ((size == 7) && len2 < 8) {
                            len2 = 8;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(3, 4);
                            String parte_d = parte_a + parte_b + parte_c;
                            String parte_e = texto.substring(4);
                            etHasta.setText(parte_d + "," + parte_e);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = true;
                        }
                    } else if (i == 3 && !booleans2[i]) {
                        if (size < 8 && size > 6) {
                            len2 = 0;
                        }
                        if ((size == 8) && len2 < 9) {
                            len2 = 9;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(2, 3);
                            String parte_d = texto.substring(4, 5);
                            String parte_e = parte_b + parte_c + parte_d;
                            String parte_f = texto.substring(5);
                            etHasta.setText(parte_a + "," + parte_e + "," + parte_f);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = true;
                        }
                    } else if (i == 4 && !booleans2[i]) {
                        if (size < 10 && size > 8) {
                            len2 = 0;
                        }
                        if ((size == 10) && len2 < 10) {
                            len2 = 10;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2, 3);
                            String parte_c = texto.substring(3, 4);
                            String parte_d = texto.substring(4, 5);
                            String parte_e = texto.substring(6, 7);
                            String parte_f = parte_c + parte_d + parte_e;
                            String parte_g = parte_a + parte_b;
                            String parte_h = texto.substring(7);
                            etHasta.setText(parte_g + "," + parte_f + "," + parte_h);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = true;
                        }
                    }
                }

                // Same backward undo steps as for etDesde. Example: "12,34" returns to "1,234".
                int size2 = etHasta.getText().toString().length();
                for (int i = 0; i < booleans2.length; i++) {
                    if (i == 0 && booleans2[i]) {
                        if (size2 < 4) {
                            len2 = 0;
                        }
                        if ((size2 == 4) && len2 < 5) {
                            len2 = 5;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2);
                            etHasta.setText(parte_a + parte_b);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = false;
                        }
                    } else if (i == 1 && booleans2[i]) {
                        if (size2 < 5 && size2 > 3) {
                            len2 = 0;
                        }
                        if ((size2 == 5) && len2 < 6) {
                            len2 = 6;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(3);
                            etHasta.setText(parte_a + "," + parte_b + parte_c);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = false;
                            len2 = 4;
                        }
                    } else if (i == 2 && booleans2[i]) {
                        if (size2 < 6 && size2 > 4) {
                            len2 = 0;
                        }
                        if ((size2 == 6) && len2 < 7) {
                            len2 = 7;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 2);
                            String parte_b = texto.substring(2, 3);
                            String parte_c = texto.substring(4);
                            etHasta.setText(parte_a + "," + parte_b + parte_c);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = false;
                            len2 = 5;
                        }
                    } else if (i == 3 && booleans2[i]) {
                        if (size2 < 8 && size2 > 6) {
                            len2 = 0;
                        }
                        if ((size2 == 8) && len2 < 9) {
                            len2 = 9;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(2, 4);
                            String parte_c = texto.substring(4, 5);
                            String parte_d = texto.substring(6);
                            etHasta.setText(parte_a + parte_b + "," + parte_c + parte_d);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = false;
                            len2 = 6;
                        }
                    } else if (i == 4 && booleans2[i]) {
                        if (size2 < 9 && size2 > 7) {
                            len2 = 0;
                        }
                        if ((size2 == 9) && len2 < 11) {
                            len2 = 12;
                            String texto = editable.toString();
                            String parte_a = texto.substring(0, 1);
                            String parte_b = texto.substring(1, 2);
                            String parte_c = texto.substring(3, 5);
                            String parte_n = texto.substring(5, 6);
                            String parte_d = texto.substring(7);
                            String parte_e = parte_b + parte_c;
                            String parte_f = parte_n + parte_d;
                            etHasta.setText(parte_a + "," + parte_e + "," + parte_f);
                            etHasta.setSelection(etHasta.getText().length());
                            booleans2[i] = false;
                            len2 = 8;
                        }
                    }
                }

                // Clearing the field resets the etHasta flags independently of etDesde.
                if (etHasta.getText().toString().length() == 0) {
                    booleans2[0] = false;
                    booleans2[1] = false;
                    booleans2[2] = false;
                    booleans2[3] = false;
                    booleans2[4] = false;
                }
            }

        });
    }

    /**
     * Requires the arguments from newInstance; the result arrives asynchronously through
     * AccionesVista.navegarListaMusicos. Since onResume calls this, every return to the fragment
     * requests the list again.
     */
    public void listaMusicos(){
        btnPedir.setText(getArguments().getString("nombreCategeria"));
        // Category uid and city are what the presenter receives to choose the musicians.
        iMusicosPresenter.listaMusicos(getArguments().getString("identificadorCategoria"), getArguments().getString("ciudad"));
    }

    //// CONTROLADOR INTERFACE  /////
    private class AccionesVista implements IMusicosView {
        /**
         * Delegates to errorSinInternet, so the base fragment decides how the missing connection
         * is shown.
         */
        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        /**
         * Puts favorites first, stores that order as the full list for the filter button, shows
         * it, and installs a name search over it. Example: lista [A, B, C] with favorites [C]
         * gives [C, A, B].
         */
        @Override
        public void navegarListaMusicos(ArrayList<MusicoLista> lista, ArrayList<Artista> favoritos) {
            favorit = favoritos;
            // First pass follows the favorites' order: for each favorite, every listed musician
            // with the same uid, ignoring case, is appended.
            ArrayList<MusicoLista> fav = new ArrayList<>();
            for (int i = 0; i <= favoritos.size()-1;i++){
                for (MusicoLista musicoLista : lista){
                    if(musicoLista.uidDocumento.equalsIgnoreCase(favoritos.get(i).uidDocumento)){
                        fav.add(musicoLista);
                    }
                }
            }

            // Second pass appends, in their original order, the musicians whose uid matches no
            // favorite.
            for (MusicoLista musicoLista : lista){
                boolean b = true;

                for (int i = 0; i <= favoritos.size()-1;i++) {
                    if (musicoLista.uidDocumento.equalsIgnoreCase(favoritos.get(i).uidDocumento)) {
                        b = false;
                    }
                }

                if(b){
                    fav.add(musicoLista);
                }
            }

            // The filter button reads filtros, so from here on it filters the latest load.
            filtros = fav;

            // Kept in a local so the search watcher can restore this exact adapter when the search
            // text is cleared.
            MusicosAdapter musicosAdapter = new MusicosAdapter(getActivity(), new AccionesListaMusicos(), fav, favoritos);
            recyclerMusicos.setAdapter(musicosAdapter);

            desaparecerProgressBar();

            // The search box is shared with other screens, so the hint and watcher are set each
            // time this list arrives.
            etBuscar.setHint("Buscar por nombre de músico");
            // Removing the previous watcher first keeps one search active, working on the newest
            // list.
            etBuscar.removeTextChangedListener(watcherBuscar);
            etBuscar.addTextChangedListener(watcherBuscar = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // filtar el array de musicos por nombre artistico
                    generoCont.setVisibility(View.GONE);
                    // Matching is a case-insensitive substring test on the artistic name. Example:
                    // "ana" matches "Banana Band".
                    String buscar = s.toString();
                    ArrayList<MusicoLista> filtradosLista = new ArrayList<>();
                    // The search always starts from the full favorites-first list, so a result
                    // from the filter button is replaced by the search result and the reverse.
                    for (MusicoLista musicoLista : fav) {
                        if (musicoLista.getNombreArtistico().toLowerCase().contains(buscar.toLowerCase())) {
                            filtradosLista.add(musicoLista);
                        }
                    }

                    // Empty text puts back the original adapter instead of building a new one with
                    // every musician.
                    if(s.toString().equalsIgnoreCase("")){
                        recyclerMusicos.setAdapter(musicosAdapter);
                    }

                    else {
                        // The new adapter gets the full list and favorites and is then narrowed to
                        // the names found.
                        MusicosAdapter adapter = new MusicosAdapter(getActivity(), new AccionesListaMusicos(), filtros, favorit);
                        adapter.filterList(filtradosLista);
                        recyclerMusicos.setAdapter(adapter);
                        desaparecerProgressBar();
                    }

                }
            });



        }

        /**
         * Left without a body, so genre lists delivered through this callback are not shown.
         */
        @Override
        public void navegarListaGenerosMusicos(ArrayList<String> generos) {


        }

    }

    private class AccionesListaGenerosMusicos implements GenerosMusicosAdapter.ListItemClickListener {


    }




    /**
     * Forwards card actions: profile taps go to the host through listener, favorite changes go to
     * the presenter.
     */
    private class AccionesListaMusicos implements MusicosAdapter.ListItemClickListener {

        @Override
        public void perfilMusico(String uid) {
            // listener is not checked for null, so the host has to assign it before the user can
            // tap a profile.
            listener.perfilMusico(uid);
        }

        @Override
        public void agregarFavorito(String uidArtista, String nombreArtistico, double precio,String nombreLibro) {
            // Name, price and book name travel with the uid so the presenter has all it needs to
            // store the favorite.
            iMusicosPresenter.agregarFavorito(uidArtista,nombreArtistico,precio,nombreLibro);
        }

        @Override
        public void quitarFavorito(String uidArtista) {
            iMusicosPresenter.quitarFavorito(uidArtista);
        }
    }

    /**
     * The fields belong to the activity and outlive this view (the fragment stays on the back
     * stack), so its watchers leave with the view; onResume and the next list add them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        etDesde.removeTextChangedListener(watcherDesde);
        etHasta.removeTextChangedListener(watcherHasta);
        etBuscar.removeTextChangedListener(watcherBuscar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the watchers removed in onDestroyView, the presenter's listener is stopped only
        // when the fragment itself is destroyed, not when just its view is torn down.
        iMusicosPresenter.stopListener();
    }


    /**
     * Keeps generosSel in step with the chips; the filter button reads that list only when it is
     * pressed.
     */
    private class AccionesGenerosFiltros implements RecyclerGenerosFiltroAdapter.IAdapterGeneros {

        @Override
        public void seleccionarGenero(String genero) {
            // Appends without checking for duplicates; the filter's uid check still keeps each
            // musician once.
            generosSel.add(genero);
        }

        @Override
        public void quitarGenero(String genero) {
            // Removes one matching entry by equals, which is case-sensitive, unlike the genre
            // comparison in the filter.
            generosSel.remove(genero);
        }

    }


    /**
     * Implemented by the host to open a musician's profile from its uid.
     */
    public interface MusicosFragmentListener {
        void perfilMusico(String uidArtista);
    }

    /**
     * Public field the host assigns directly; AccionesListaMusicos.perfilMusico calls it.
     */
    public MusicosFragmentListener listener;

}
