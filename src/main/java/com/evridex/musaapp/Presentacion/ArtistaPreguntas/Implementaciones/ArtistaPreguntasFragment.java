/*
 * Shows the signed-in artist's incoming questions in a vertical RecyclerView, using a presenter
 * that relays repository results back to AccionesArtistaPreguntas. The view and presenter are
 * built in onCreateView, and every onResume requests both the question list and the top-question
 * list again. Each delivered question list replaces the adapter with a new one. The top list is
 * only counted, and that count goes to the host's ArtistaPreguntasFragmentListener when a question
 * is answered. Deleting asks for confirmation in a one-button dialog before calling the presenter.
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

public class ArtistaPreguntasFragment extends BaseFragment {

    private View vista;
    private RecyclerView rvPedidos;
    private IArtistaPreguntasPresenter presenter;
    int width;
    /**
     * Size of the latest top-question list; stays 0 until that list arrives.
     */
    int numeroDePreguntas = 0;

    /**
     * Set by the host; must be assigned before an answer button is tapped, since
     * responderPreguntas calls it without a check.
     */
    public ArtistaPreguntasFragmentListener artistaPreguntasFragmentListener;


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
        // Runs on every resume, so returning to the screen reloads both lists and rebuilds the
        // adapter.
        perdirDatos();
        escuchadores();
    }

    public ArtistaPreguntasFragment() {
    }

    public static ArtistaPreguntasFragment newInstance() {
        ArtistaPreguntasFragment fragment = new ArtistaPreguntasFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar() {
        rvPedidos = vista.findViewById(R.id.recyler_view);
        rvPedidos.setHasFixedSize(false);
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvPedidos.setLayoutManager(layoutManager);

        // Full screen width in pixels; the adapter sizes each question text to 90% of it.
        width = getResources().getDisplayMetrics().widthPixels;

        presenter = new ArtistaPreguntasPresenter(getContext(), new AccionesArtistaPreguntas());

    }

    private void perdirDatos() {
        presenter.listaDePreguntas();
        presenter.listaDePreguntasTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the stop request down through the presenter and BL to the repository.
        presenter.stopListener();
    }

    private void escuchadores() {

    }

    public interface ArtistaPreguntasFragmentListener{
        public void responderPregunta(ArtistaPreguntas pregunta, String tipoPublicacion, int numeroDePregunta);
    }

    private class AccionesArtistaPreguntas implements IArtistaPreguntasView {

        @Override
        public void listaDeDatos(ArrayList<ArtistaPreguntas> listaDatos) {
            // A new adapter per delivery, so every list update redraws the whole list.
            ArtistaPreguntasAdapter adapter = new ArtistaPreguntasAdapter(listaDatos,width, new AccionesAdapterPreguntas());
            rvPedidos.setAdapter(adapter);
        }

        @Override
        public void listaDeDatosTop(ArrayList<ArtistaPreguntas> listaDatos) {
            numeroDePreguntas = listaDatos.size();
        }


        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    private class AccionesAdapterPreguntas implements ArtistaPreguntasAdapter.IAdapterPreguntas {


        @Override
        public void responderPreguntas(ArtistaPreguntas pedido) {
            // The publication type is fixed to "pregunta" and the current top-question count is
            // passed along.
            artistaPreguntasFragmentListener.responderPregunta(pedido,"pregunta", numeroDePreguntas);
        }

        @Override
        public void eliminarPregunta(final String uidDocumento) {
            // The delete request is sent only from the dialog's botonGrande callback.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.avisoEliminarPregunta, R.drawable.ic_mensaje,R.string.boton_entendido, new DialogoUnBoton.DialogoAlertaListener() {
                @Override
                public void botonGrande(String nombre) {
                    presenter.eliminarPregunta(uidDocumento);
                }
            });
        }

    }
}
