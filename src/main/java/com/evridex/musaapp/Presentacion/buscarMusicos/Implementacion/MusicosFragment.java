/*
 * Shows a grid of artists fetched through the presenter and narrows it by name search, minimum
 * rating, show mode (in-person or virtual) and selected genres. onCreateView binds the views, most
 * of which are looked up in the hosting activity rather than this fragment's layout, builds the
 * presenter and asks it for the list, while onResume wires the mode and rating listeners. The
 * presenter answers through the inner view-callback class, which stores the ordered list in
 * favorit and installs the search watcher. Every later filter change rebuilds the grid from
 * favorit, and onDestroy stops the presenter's listener and detaches the watcher.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Implementacion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Ciudades;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosPresenter;
import com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces.IMusicosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class MusicosFragment extends BaseFragment {

    private View vista;
    private RecyclerView recyclerMusicos;
    private IMusicosPresenter iMusicosPresenter;
    public MusicosFragmentListener listener;
    private Button btnPedir;
    /**
     * Last computed subset, reassigned both by the search watcher and by filtrar.
     */
    ArrayList<Artista> filtros;
    /**
     * Display width in pixels, passed to the genre adapter to size its chips.
     */
    int anchoPantalla;
    private EditText etBuscar;
    private EditText etDesde, etHasta;
    private RatingBar rbCalificacionFiltro;
    private Button btnFiltrarBusqueda;
    ListView generoCont;
    /**
     * Genres chosen in the genre chips; an artist passes the genre test when it has any one of
     * them.
     */
    ArrayList<String> generosSel = new ArrayList<>();
    private RecyclerView recyclerGeneros;
    private ConstraintLayout clVirtual, clPresencial;
    private ImageView ivVirtual, ivPresencial;
    private TextView txPresencial, txVirtual;
    /**
     * Full ordered list from the latest presenter callback and the base for every filter; it stays
     * empty until that callback, so filtering earlier shows an empty grid.
     */
    ArrayList<Artista> favorit = new ArrayList<>();
    private TextWatcher buscarWatcher;
    /**
     * Show-mode filter: 0 means none, 1 in-person only, 2 virtual only, so the two modes can never
     * be active together.
     */
    private int escenario = 0;


    /**
     * Builds the fragment with the city stored under the "ciudad" argument key.
     */
    public static MusicosFragment newInstance(String ciudad) {


        MusicosFragment fragmento = new MusicosFragment();
        Bundle argumentos = new Bundle();
        argumentos.putString("ciudad", ciudad);
        fragmento.setArguments(argumentos);
        return fragmento;
    }

    public MusicosFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        vista=inflater.inflate(R.layout.fragment_musicos, container, false);
        // Must run before listaMusicos, which uses btnPedir and the presenter created here.
        inicializar();
        listaMusicos();
        return vista;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; setOnClickListener and setOnRatingBarChangeListener replace the
        // previous listener, so repeated resumes do not stack handlers.
        escuchadores();
    }


    @Override
    public void onDestroy() {
       super.onDestroy();
       // Relies on inicializar having created the presenter during onCreateView.
       iMusicosPresenter.stopListener();
       if (buscarWatcher != null) {
           etBuscar.removeTextChangedListener(buscarWatcher);
       }
    }

    /**
     * Needs the activity layout to contain every id looked up here, otherwise findViewById returns
     * null and later calls on those fields throw; it also hides the price range inputs, their
     * label and the filter button, and shows the genre notice.
     */
    public void inicializar(){
        recyclerMusicos=vista.findViewById(R.id.rv_musicos);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),3);
        recyclerMusicos.setLayoutManager(gridLayoutManager);
        iMusicosPresenter=new MusicosPresenter(getActivity(),new MusicosFragment.AccionesVista());
         btnPedir=getActivity().findViewById(R.id.btn_pedir);
         Display display = getActivity().getWindowManager().getDefaultDisplay();
         anchoPantalla = display.getWidth();
        etBuscar=getActivity().findViewById(R.id.edtSearch);
        etDesde=getActivity().findViewById(R.id.etRangoDesde);
        etHasta=getActivity().findViewById(R.id.etRangoHasta);
        rbCalificacionFiltro=getActivity().findViewById(R.id.ratingBar2);
        btnFiltrarBusqueda=getActivity().findViewById(R.id.btnFiltrarBusqueda);
        generoCont=getActivity().findViewById(R.id.lvGenerosContratar);
        recyclerGeneros=getActivity().findViewById(R.id.recyclerView2);
        clVirtual=getActivity().findViewById(R.id.clVirtual);
        clPresencial=getActivity().findViewById(R.id.clPresencial);
        ivVirtual=getActivity().findViewById(R.id.ivVirtual);
        ivPresencial=getActivity().findViewById(R.id.ivPresencial);
        txPresencial=getActivity().findViewById(R.id.etPresencial);
        txVirtual=getActivity().findViewById(R.id.tvVirtual);
        getActivity().findViewById(R.id.textView37).setVisibility(View.GONE);
       etDesde.setVisibility(View.GONE);
       etHasta.setVisibility(View.GONE);
       getActivity().findViewById(R.id.tvAvisoGeneros).setVisibility(View.VISIBLE);
       btnFiltrarBusqueda.setVisibility(View.GONE);

    }

    /**
     * Paints one mode button: selected gets dark text, the filled background and a black icon,
     * unselected gets white text, the bordered background and a white icon; presencial picks which
     * icon family is used.
     */
    void seleccionar(ConstraintLayout cl, TextView et, ImageView iv, boolean presencial, boolean seleccionado) {
        int color;
        int fondo;
        int icono;
        if (seleccionado) {
            color = Color.rgb(34, 35, 39);
            fondo = R.drawable.fotmato_boton_blanco_seleccionado;
            if (presencial) {
                icono = R.drawable.ic_presencial_negro;
            } else {
                icono = R.drawable.ic_virtual_negro;
            }
        }else {
            color = Color.rgb(255, 255, 255);
            fondo = R.drawable.formato_botones_borde_blanco_et;
            if (presencial) {
                icono = R.drawable.ic_presencial_blanco;
            } else {
                icono = R.drawable.ic_virtual_blanco;
            }
        }
        cl.setBackgroundResource(fondo);
        et.setTextColor(color);
        iv.setImageResource(icono);
    }

    public void escuchadores() {
        // Tapping the active mode clears it back to 0; tapping the other one selects it and
        // repaints the opposite button as unselected.
        clPresencial.setOnClickListener(v -> {
            if (escenario == 1) {
                seleccionar(clPresencial, txPresencial, ivPresencial, true, false);
                escenario = 0;
            } else {
                seleccionar(clPresencial, txPresencial, ivPresencial, true, true);
                seleccionar(clVirtual, txVirtual, ivVirtual, false, false);
                escenario = 1;
            }
            // Mode booleans come from escenario, for example escenario 1 gives presenciales true
            // and virtuales false.
            filtrar(rbCalificacionFiltro.getRating(), escenario == 1, escenario == 2, generosSel);
        });
        clVirtual.setOnClickListener(v -> {
            if (escenario == 2) {
                seleccionar(clVirtual, txVirtual, ivVirtual, false, false);
                escenario = 0;
            } else {
                seleccionar(clVirtual, txVirtual, ivVirtual, false, true);
                seleccionar(clPresencial, txPresencial, ivPresencial, true, false);
                escenario = 2;
            }
            filtrar(rbCalificacionFiltro.getRating(), escenario == 1, escenario == 2, generosSel);
        });
        rbCalificacionFiltro.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Reads the bar's current value, which equals the rating argument, and keeps the
                // other active filters.
                filtrar(rbCalificacionFiltro.getRating(), escenario == 1, escenario == 2, generosSel);
            }
        });
    }



    public void listaMusicos(){
        btnPedir.setText("Busca tu artista");
        // The progress bar is hidden again in navegarListaMusicos once the list arrives.
        aparecerProgressBar();
        iMusicosPresenter.listaMusicos();
    }

   /**
    * Forwards artist-card taps to listener, which has to be assigned before any card is tapped.
    */
   private class AccionesListaMusicos implements MusicosAdapter.ListItemClickListener {

        @Override
        public void perfilMusico(String uidUsuario) {

            listener.perfilMusico(uidUsuario);

        }
    }

    /**
     * Receives the presenter's results on behalf of the fragment.
     */
    private class AccionesVista implements  IMusicosView{


        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void navegarListaMusicos(ArrayList<Artista>listaArtistas,ArrayList<Artista> familiares) {

            // Splits artists by whether their uidDocumento matches any entry of the second list,
            // for example artists [A, B, C] with second list [C] give the order [C, A, B].
            ArrayList<Artista>noFav=new ArrayList<>();
            ArrayList<Artista>sisFav=new ArrayList<>();
            for (Artista art:listaArtistas) {
                boolean flag=true;
                for (Artista fav:familiares) {
                    if (art.uidDocumento.equals(fav.uidDocumento)){
                        sisFav.add(art);
                        flag=false;
                    }
                }
                if(flag==true){
                    noFav.add(art);
                }
            }

            ArrayList<Artista>total=new ArrayList<>();
            total.addAll(sisFav);
            total.addAll(noFav);

            favorit=total;

            MusicosAdapter adaptador=new MusicosAdapter(getActivity(),new MusicosFragment.AccionesListaMusicos(),total);
            recyclerMusicos.setAdapter(adaptador);
            // Reapplies any active rating, mode or genre filter so a refreshed list matches the
            // controls still shown as selected.
            if (rbCalificacionFiltro.getRating() > 0 || escenario != 0 || !generosSel.isEmpty()) {
                filtrar(rbCalificacionFiltro.getRating(), escenario == 1, escenario == 2, generosSel);
            }
             desaparecerProgressBar();
            etBuscar.setHint("Buscar por nombre de músico");
            // Detaches the watcher from an earlier callback so repeated list updates do not stack
            // several watchers on the search box.
            if (buscarWatcher != null) {
                etBuscar.removeTextChangedListener(buscarWatcher);
            }
            buscarWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Case-insensitive substring match on nombreArtistico over the whole ordered
                    // list, not the filtered one, so typing replaces the rating, mode and genre
                    // result; empty text matches every artist.
                    filtros = new ArrayList<>();
                    for (Artista item : favorit) {
                        String filtro = item.nombreArtistico.toLowerCase();
                        if (filtro.contains(s.toString().toLowerCase())) {
                            filtros.add(item);
                        }
                    }
                    ((MusicosAdapter) recyclerMusicos.getAdapter()).filterList(filtros);
                }
            };
            etBuscar.addTextChangedListener(buscarWatcher);

        }

        @Override
        public void navegarListaGenerosMusicos(Ciudades lista) {
            // Genre names come from lista.lista, and the screen width lets the adapter size each
            // chip.
            RecyclerGenerosFiltroAdapter recyclerGenerosFiltroAdapter = new RecyclerGenerosFiltroAdapter(lista.lista, new AccionesGenerosFiltros(), anchoPantalla);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerGeneros.setLayoutManager(layoutManager);
            recyclerGeneros.setAdapter(recyclerGenerosFiltroAdapter);
        }
    }

    private class AccionesGenerosFiltros implements RecyclerGenerosFiltroAdapter.IAdapterGeneros {

        @Override
        public void seleccionarGenero(String genero) {
            // The adapter only calls this on a chip going from unselected to selected, so a name
            // is added once per selection.
            generosSel.add(genero);
            filtrar(rbCalificacionFiltro.getRating(), escenario == 1, escenario == 2, generosSel);
        }

        @Override
        public void quitarGenero(String genero) {
            // Removes one occurrence of the name, matching the single add made on selection.
            generosSel.remove(genero);
            filtrar(rbCalificacionFiltro.getRating(), escenario == 1, escenario == 2, generosSel);
        }
    }


    /**
     * Implemented by the host to open the profile of the tapped artist.
     */
    public interface MusicosFragmentListener{
        void  perfilMusico(String uidUsuario);
    }


    /**
     * Keeps an artist only when all four tests pass, for example with rating 3, in-person on and
     * genres [Rock], an artist rated 4.5 that plays in-person and lists Rock is kept, while one
     * rated 2.5 is dropped.
     */
    private void filtrar(double rating, boolean presenciales, boolean virtuales, ArrayList<String>generos) {
        // Clears the name search first, so it does not narrow the freshly filtered list.
        etBuscar.setText("");
        // The setText above runs the search watcher at once, which assigns filtros and fills the
        // current adapter with the whole list; this reassignment and the new adapter below replace
        // that result.
        filtros =new ArrayList<>();
        for (Artista item : favorit) {
            boolean g = false;
            if(generos.size()>0) {
                for (String generoSel : generos) {
                    // Exact string match against the artist's own genre list.
                    if (item.generos.contains(generoSel)) {
                        g = true;
                    }
                }
            }else{
                g=true;
            }
            boolean r = false;
            if(rating>0){
                // A rating of 0 means no rating filter, so only a positive value compares against
                // calificacion.
                r=item.calificacion>=rating;
            }else{
                r=true;
            }
            boolean v = true;
            if(virtuales){
                if(!item.showsVirtuales){
                    v=false;
                }
            }
            boolean p = true;
            if(presenciales){
                if(!item.showsPresenciales){
                    p=false;
                }
            }
            if(r&&p&&v&&g){
                filtros.add(item);
            }
        }
        // A new adapter is built for each filter pass instead of updating the existing one.
        MusicosAdapter adaptador=new MusicosAdapter(getActivity(),new MusicosFragment.AccionesListaMusicos(),filtros );
        recyclerMusicos.setAdapter(adaptador);
    }
}
