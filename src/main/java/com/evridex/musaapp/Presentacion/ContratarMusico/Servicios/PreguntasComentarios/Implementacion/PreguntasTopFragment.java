/*
 * Lists a musician's top questions, with the musician id taken from the "identificadorMusico"
 * argument. Each resume stops any earlier presenter, builds a new PreguntasComentariosPresenter
 * with AccionesView, and requests the top questions. The asynchronous reply lands in
 * AccionesView.preguntasTop, which attaches a new PreguntasAdapter. onDestroy stops the latest
 * presenter.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class PreguntasTopFragment extends BaseFragment {

    //INSTANCIA
    public PreguntasTopFragmentListener listener;

    //VARIABLES
    private RecyclerView recycler;
    /**
     * Recreated on every resume; the previous instance is stopped in onResume before it is
     * replaced.
     */
    private IPreguntasComentariosPresenter iPreguntasComentariosPresenter;
    private View vista;

    /*****************************************************************************************
     * Envia informacion por los argumentos
     *
     * @return nuevo fragment
     ******************************************************************************************/
    public static PreguntasTopFragment newInstance(String idMusico) {
        PreguntasTopFragment preguntas = new PreguntasTopFragment();
        Bundle arguments = new Bundle();
        // Read back in preguntasTop on each resume.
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
        // Inflation only; inicializar runs later, in onResume.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        return vista;
    }

    /*****************************************************************************************
     * Llama al metodo que llena al recycler de preguntas
     ******************************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        if (iPreguntasComentariosPresenter != null) {
            // Stopping happens here rather than in inicializar, so the old repository is stopped
            // before inicializar overwrites the field.
            iPreguntasComentariosPresenter.stopListener();
        }
        inicializar();
        // The request needs the presenter that inicializar just created.
        preguntasTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops only the latest presenter; earlier ones were stopped in onResume.
        iPreguntasComentariosPresenter.stopListener();
    }

    /*******************************************************************************************
     * Toma los componentes y su reconocimiento
     ******************************************************************************************/
    public void inicializar() {
        //PRESENTER
        iPreguntasComentariosPresenter = new PreguntasComentariosPresenter(getActivity(), new AccionesView());

        //RECYCLER
        recycler = vista.findViewById(R.id.recyler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        // A single-column grid lays the items out as a vertical list.
        recycler.setLayoutManager(gridLayoutManager);
    }

    public void preguntasTop() {
        // Asynchronous; the recycler stays empty until preguntasTop arrives on AccionesView.
        iPreguntasComentariosPresenter.preguntasTop(getArguments().getString("identificadorMusico"));
    }

    /*******************************************************************************************
     * Presenter acciones
     *******************************************************************************************/
    private class AccionesView implements IPreguntasComentariosView{

        @Override
        public void preguntas(ArrayList<Pregunta> preguntas) {

        }

        @Override
        public void preguntasTop(ArrayList<Pregunta> preguntasTop) {
            // A new adapter replaces the previous one each time the repository sends top
            // questions.
            PreguntasAdapter adapter = new PreguntasAdapter(getActivity(), new AccionesAdapter(), preguntasTop);
            recycler.setAdapter(adapter);
        }

        @Override
        public void comentarios(ArrayList<Comentario> comentarios) {

        }

        @Override
        public void comentariosTop(ArrayList<Comentario> comentarios) {

        }

        @Override
        public void preguntaRealizada() {

        }

        @Override
        public void errorInternet() {
            // Delegates network errors to BaseFragment.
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
    public interface PreguntasTopFragmentListener {

    }
}
