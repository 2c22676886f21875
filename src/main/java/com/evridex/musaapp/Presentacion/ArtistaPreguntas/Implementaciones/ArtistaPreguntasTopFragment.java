/*
 * Lists the artist's top questions and lets each one be edited or deleted. The presenter is
 * created in onCreateView, and each onResume asks it for the top list. listaDeDatosTop builds a
 * new ArtistaPreguntasTopAdapter sized to the screen width. Edits go to the host through
 * ArtistaPreguntasTopFragmentListener, and deletions go to the presenter after a dialog confirms
 * them.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ArtistaPreguntasTopFragment extends BaseFragment{

    /**************************VARIABLES**************************/

    private View vista;
    private IArtistaPreguntasPresenter presenter;
    private RecyclerView rvPedidos;
    /**
     * Screen width in pixels, read in inicializar and passed to each new adapter as its tama.
     */
    int width;
    /**
     * Assigned by the host and called directly when a row's edit is tapped.
     */
    public ArtistaPreguntasTopFragmentListener artistaPreguntasTopFragmentListener;

    /*************************CICLO DE ACTIVIDAD DEL FRAGMENT**************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again each time the user comes back to
        // this screen. This relies on onCreateView having already created the presenter.
        perdirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /***********************INICIALIZAR*******************************/

    public static ArtistaPreguntasTopFragment newInstance() {
        ArtistaPreguntasTopFragment fragment = new ArtistaPreguntasTopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar() {
        rvPedidos = vista.findViewById(R.id.recyler_view);
        rvPedidos.setHasFixedSize(false);
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvPedidos.setLayoutManager(manager);
        // This is the full display width, not the RecyclerView's own width.
        width = getResources().getDisplayMetrics().widthPixels;
        presenter = new ArtistaPreguntasPresenter(getContext(), new AccionesReservasPreguntasFragment());
    }

    private void perdirDatos() {
        presenter.listaDePreguntasTop();
    }

    private void escuchadores() {

    }

    /**********************************COMUNICACION PRESENTER***************************************/

    /**
     * Aqui se implementan todas las acciones que se pueden ejecutar entre el Fragment y el Presenter
     */
    private class AccionesReservasPreguntasFragment implements IArtistaPreguntasView {

        /**
         * This view does not handle the general list, so this callback does nothing.
         */
        @Override
        public void listaDeDatos(final ArrayList<ArtistaPreguntas> listaDatos) {

        }

        @Override
        public void listaDeDatosTop(ArrayList<ArtistaPreguntas> listPreguntas) {
            // A new adapter replaces the old one on every delivery instead of updating it, so any
            // rows the user expanded collapse again.
            ArtistaPreguntasTopAdapter adapter = new ArtistaPreguntasTopAdapter(listPreguntas,width, new AccionesAdapterPreguntasTop());
            rvPedidos.setAdapter(adapter);
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    /**
     * Implementamos con una interfaz los eventos del adaptador
     */
    private class AccionesAdapterPreguntasTop implements ArtistaPreguntasTopAdapter.IAdapterPreguntas {

        @Override
        public void editarPregunta(final String uidDocumento,final String pregunta,final String respuesta) {
            // "top" matches the origen value that ArtistaPreguntasRespuestaFragment tests for its
            // edit mode, where the first button only goes back and saving requires a changed
            // answer.
            artistaPreguntasTopFragmentListener.editarPregunta(uidDocumento,pregunta,respuesta,"top");
        }

        @Override
        public void eliminarPregunta(final String uidDocumento) {
            // The delete request reaches the presenter only from the dialog's botonGrande
            // callback.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.avisoEliminarPreguntaTop, R.drawable.ic_mensaje, R.string.boton_entendido, new DialogoUnBoton.DialogoAlertaListener() {
                @Override
                public void botonGrande(String mensaje) {
                    presenter.eliminarPreguntaTop(uidDocumento);
                }
            });
        }
    }

    /******************************INTERFAZ*****************************************/

    public interface ArtistaPreguntasTopFragmentListener {
        void editarPregunta(final String uidDocumento, final String pregunta, final String respuesta,final String origen);
    }

}
