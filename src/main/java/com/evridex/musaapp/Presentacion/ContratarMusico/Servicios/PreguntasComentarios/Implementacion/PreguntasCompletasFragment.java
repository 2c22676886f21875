/*
 * Lists every question asked to one musician, whose id comes from the "identificadorMusico"
 * argument. On each resume it stops any previous presenter, creates a new
 * PreguntasComentariosPresenter with AccionesView as its view, and asks it for all questions. The
 * reply arrives asynchronously in AccionesView.preguntas, which attaches a new PreguntasAdapter to
 * the recycler. onDestroy stops the current presenter's listener.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

/*******************************************************************************************
 * Fragment encargado de mostrar todas las preguntas relacionadas a un musico especifico
 *******************************************************************************************/
public class PreguntasCompletasFragment extends BaseFragment {

    //INSTANCIA
    public PreguntasCompletasFragmentListener listener;

    //VARIABLES
    private RecyclerView recycler;
    /**
     * Replaced with a new instance on every resume; the previous one is stopped first in
     * inicializar.
     */
    private IPreguntasComentariosPresenter iPreguntasComentariosPresenter;
    private View vista;

    /*****************************************************************************************
     * Envia informacion por los argumentos
     *
     * @return nuevo fragment
     ******************************************************************************************/
    public static PreguntasCompletasFragment newInstance(String idMusico) {
        PreguntasCompletasFragment preguntas = new PreguntasCompletasFragment();
        Bundle arguments = new Bundle();
        // The same key is read back in preguntasCompletas on each resume.
        arguments.putString("identificadorMusico", idMusico);
        preguntas.setArguments(arguments);
        return preguntas;
    }

    /*****************************************************************************************
     * Crea la vista
     ******************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only inflates; the presenter and the recycler setup wait for onResume.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        return vista;
    }

    /*****************************************************************************************
     * Llama al metodo que llena al recycler de preguntas
     ******************************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // inicializar must run first because preguntasCompletas uses the presenter it creates.
        inicializar();
        preguntasCompletas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repository of the latest presenter created in onResume.
        iPreguntasComentariosPresenter.stopListener();
    }

    /*******************************************************************************************
     * Toma los componentes y su reconocimiento
     ******************************************************************************************/
    public void inicializar() {
        //PRESENTER
        if (iPreguntasComentariosPresenter != null) {
            // The old presenter's repository is stopped before its reference is overwritten, so
            // only one presenter per fragment stays active.
            iPreguntasComentariosPresenter.stopListener();
        }
        iPreguntasComentariosPresenter = new PreguntasComentariosPresenter(getActivity(), new AccionesView());

        //RECYCLER
        recycler = vista.findViewById(R.id.recyler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        // A one-column grid gives a vertical list.
        recycler.setLayoutManager(gridLayoutManager);
    }

    public void preguntasCompletas() {
        // Starts an asynchronous load; nothing is shown until AccionesView.preguntas runs.
        iPreguntasComentariosPresenter.preguntas(getArguments().getString("identificadorMusico"));
    }

    /*******************************************************************************************
     * Presenter acciones
     *******************************************************************************************/
    private class AccionesView implements IPreguntasComentariosView{

        @Override
        public void preguntas(ArrayList<Pregunta> preguntas) {
            // Each delivery builds a fresh adapter and replaces the old one, so repeated updates
            // from the repository redraw the full list.
            PreguntasAdapter adapter = new PreguntasAdapter(getActivity(), new AccionesAdapter(), preguntas);
            recycler.setAdapter(adapter);
        }

        @Override
        public void preguntasTop(ArrayList<Pregunta> preguntasTop) {

        }

        @Override
        public void comentarios(ArrayList<Comentario> comentarios) {

        }

        @Override
        public void comentariosTop(ArrayList<Comentario> comentarios) {
            // Shows only the number of comments received as a short toast.
            Toast.makeText(getContext(), "" +comentarios.size(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void preguntaRealizada() {

        }

        @Override
        public void errorInternet() {
            // Network errors go to BaseFragment's errorSinInternet.
            errorSinInternet();
        }
    }


    /*******************************************************************************************
     * Acciones Adapter
     *******************************************************************************************/
    private class AccionesAdapter implements PreguntasAdapter.AdaptadorListener {

    }

    /*******************************************************************************************
     * Interfaz comunicadora
     *******************************************************************************************/
    public interface PreguntasCompletasFragmentListener {

    }

}
