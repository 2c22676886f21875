/*
 * Screen where an artist enters a show's title and description, in either add or edit mode. The
 * "agregarShow" and "editarShow" argument strings pick the mode: "1"/"0" is add, which starts with
 * the next button disabled, and "0"/"1" is edit, which prefills both fields from the arguments.
 * onCreateView inflates the layout and calls inicializar, which finds views in this fragment and
 * in a top bar owned by the host activity. onResume snapshots the field texts into tituloShow and
 * descripcionShow and then attaches the listeners. Text watchers keep the button enabled only
 * while both fields hold text, and the button hands a title and description to irValorShowEditar
 * on the host's listener.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class DescripcionShowFragment extends BaseFragment {

    private static final String TAG = "descripcionShowFragment";
    private View vista;
    private Button btnSiguiente;
    private View includeView;
    private ImageView ivFlechaAtras;
    private ImageView ivNotaMusical;
    private ImageView ivLetreroMusa;
    private EditText etDescripcionShow;
    private EditText etTituloShow;
    private String tituloShow;
    private String descripcionShow;
    private TextWatcher watcherTitulo, watcherDescripcion;
    /**
     * Public callback field that the host must assign before any click reaches this fragment,
     * because every click handler calls it with no null check.
     */
    public DescripcionShowFragmentListener listener;

    /**
     * Packs all four values into the argument Bundle under the keys that inicializar and the click
     * handlers read back. The two mode strings are compared with equals later, so a null for
     * either one throws a NullPointerException when the view is built.
     */
    public static DescripcionShowFragment newInstance (String tituloShowEntrante, String descripcionShowEntrante, String agregarShowEntrante, String editarShowEntrante) {
        DescripcionShowFragment fragment = new DescripcionShowFragment();
        Bundle args = new Bundle();

        args.putString("nombreShowArtista", tituloShowEntrante);
        args.putString("descripcionShowArtista", descripcionShowEntrante);
        args.putString("agregarShow", agregarShowEntrante);
        args.putString("editarShow", editarShowEntrante);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        vista = inflater.inflate(R.layout.fragment_descripcion_show, container, false);

        // Must run after the inflate, since inicializar looks up views inside vista.
        inicializar();

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // These snapshots are what the next-button handler tests first. In edit mode they hold the
        // prefilled argument texts, and in add mode they hold whatever the fields contain at
        // resume time.
        tituloShow = etTituloShow.getText().toString();
        descripcionShow = etDescripcionShow.getText().toString();

        // This runs on every resume. Click listeners and the two TextWatchers replace the earlier
        // ones.
        escuchadores();
    }

    /**
     * Navigation callbacks the host implements. Only irArtistaCancionesShow, irArtistaDash,
     * irArtistaSolicitudes and irValorShowEditar are called in this class.
     */
    public interface DescripcionShowFragmentListener {
        void irValorShow (String titulo, String descripcion);
        void irArtistaDash ();
        void irArtistaSolicitudes ();
        void irArtistaCancionesShow (String agregar, String editar);
        void irValorShowEditar (String tituloShow, String descripcionShow, String agregarShow, String editarShow);
    }



    // <--------------------------------------------- MÃ©todos ----------------------------------------------> //

    public void inicializar () {

        // The top bar is looked up in the activity's layout, not in vista, so the host activity's
        // layout must contain this id.
        includeView = getActivity().findViewById(R.id.barra_superior_editar_agregar_artista_show);
        ivFlechaAtras = includeView.findViewById(R.id.ivFlechaAtras);
        ivNotaMusical = includeView.findViewById(R.id.ivNotaMusicalNotificaciones);
        ivLetreroMusa = includeView.findViewById(R.id.ivLetreroMusa);

        btnSiguiente = vista.findViewById(R.id.btnSiguiente);
        etDescripcionShow = vista.findViewById(R.id.etDescripcionShowNuevo);
        etTituloShow = vista.findViewById(R.id.etTituloShowNuevo);



        // Any combination other than these two leaves the button and fields in the state the
        // layout defines.
        if (getArguments().getString("agregarShow").equals("1") && getArguments().getString("editarShow").equals("0")) {
            btnSiguiente = vista.findViewById(R.id.btnSiguiente);
            etDescripcionShow = vista.findViewById(R.id.etDescripcionShowNuevo);
            etTituloShow = vista.findViewById(R.id.etTituloShowNuevo);

            // Add mode starts disabled. Only estadoBoton, which runs from the text watchers, can
            // enable the button.
            btnSiguiente.setEnabled(false);
            botonDesactivado(btnSiguiente.getBackground());
        }

        else if (getArguments().getString("agregarShow").equals("0") && getArguments().getString("editarShow").equals("1")) {
            btnSiguiente = vista.findViewById(R.id.btnSiguiente);
            etDescripcionShow = vista.findViewById(R.id.etDescripcionShowNuevo);
            etTituloShow = vista.findViewById(R.id.etTituloShowNuevo);

            // The watchers are not attached until onResume, so these setText calls do not run
            // estadoBoton.
            etDescripcionShow.setText(getArguments().getString("descripcionShowArtista"));
            etTituloShow.setText(getArguments().getString("nombreShowArtista"));
        }
    }

    public void escuchadores () {

        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.irArtistaCancionesShow(getArguments().getString("agregarShow"), getArguments().getString("editarShow"));
            }
        });

        ivLetreroMusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.irArtistaDash();
            }
        });

        ivNotaMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.irArtistaSolicitudes();
            }
        });

        // Removing the previous watcher before adding a new one stops the watchers from piling up,
        // since escuchadores runs on every resume.
        etTituloShow.removeTextChangedListener(watcherTitulo);
        etTituloShow.addTextChangedListener(watcherTitulo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit to the title recomputes the button state from both fields, not only
                // from this one.
                estadoBoton();
            }
        });

        etDescripcionShow.removeTextChangedListener(watcherDescripcion);
        etDescripcionShow.addTextChangedListener(watcherDescripcion = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {

                // The description watcher shares the same check, so the order in which the fields
                // are filled does not matter.
                estadoBoton();
            }
        });

        //cuando presiona el boton
        btnSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit mode. The first two checks look at the onResume snapshots, not at the live
                // fields, and fall back to the argument title or description. Only the last branch
                // reads the current EditText texts. For example, with both snapshots set, changing
                // the title to "Gala" before the click sends "Gala" and the current description.
                if ((getArguments().getString("agregarShow").equals("0")) &&
                    (getArguments().getString("editarShow").equals("1")))  {
                    if (tituloShow == null || tituloShow == "") {
                        tituloShow = getArguments().getString("nombreShowArtista");
                        listener.irValorShowEditar(tituloShow, descripcionShow, getArguments().getString("agregarShow"), getArguments().getString("editarShow") );
                    }
                    else {
                        if (descripcionShow == null || descripcionShow == "") {
                            descripcionShow = getArguments().getString("descripcionShowArtista");
                            listener.irValorShowEditar(tituloShow, descripcionShow, getArguments().getString("agregarShow"), getArguments().getString("editarShow") );
                        }
                        else {
                            tituloShow = etTituloShow.getText().toString();
                            descripcionShow = etDescripcionShow.getText().toString();
                            listener.irValorShowEditar(tituloShow, descripcionShow, getArguments().getString("agregarShow"), getArguments().getString("editarShow") );
                        }

                    }
                }

                else if ((getArguments().getString("agregarShow").equals("1")) && (getArguments().getString("editarShow").equals("0"))) {
                    if (tituloShow == null || tituloShow == "") {
                        tituloShow = getArguments().getString("nombreShowArtista");
                        listener.irValorShowEditar(tituloShow, descripcionShow, getArguments().getString("agregarShow"), getArguments().getString("editarShow")  );
                    }
                    else {
                        if (descripcionShow == null || descripcionShow == "") {
                            descripcionShow = getArguments().getString("descripcionShowArtista");
                            listener.irValorShowEditar(tituloShow, descripcionShow, getArguments().getString("agregarShow"), getArguments().getString("editarShow") );
                        }
                        else {
                            tituloShow = etTituloShow.getText().toString();
                            descripcionShow = etDescripcionShow.getText().toString();
                            listener.irValorShowEditar(tituloShow, descripcionShow, getArguments().getString("agregarShow"), getArguments().getString("editarShow") );
                        }
                    }



                }

            }
        });


    }

    /**
     * Disables the button when either field is empty. equalsIgnoreCase("") matches only the empty
     * string, so whitespace counts as text. For example, title "Gala" with an empty description
     * gives a disabled button, and filling the description enables it.
     */
    private void estadoBoton () {
        if (etDescripcionShow.getText().toString().equalsIgnoreCase("") || etTituloShow.getText().toString().equalsIgnoreCase(""))  {
            btnSiguiente.setEnabled(false);
            botonDesactivado(btnSiguiente.getBackground());
        }
        else {
            btnSiguiente.setEnabled(true);
            botonActivado(btnSiguiente.getBackground());
        }
    }

}
