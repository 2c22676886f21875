/*
 * Shows a musician's comments in a single-column list. The musician identifier travels in the
 * fragment arguments from newIntance to comentariosCompletos. On each resume a new presenter is
 * built with an AccionesView callback, the recycler is set up and the comments are requested. When
 * the answer reaches AccionesView.comentarios, the first five comments with a non-empty
 * description go into a new ComentariosAdapter that replaces the recycler's adapter.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ComentariosCompletosFragment extends BaseFragment {

    private IPreguntasComentariosPresenter iPreguntasComentariosPresenter;
    public ComentariosCompletosFragmentListener listener;
    private View vista;
    private RecyclerView recycler;

    public interface ComentariosCompletosFragmentListener{

    }

    public static ComentariosCompletosFragment newIntance(String identificadorMusico){

        ComentariosCompletosFragment comentariosCompletosFragment = new ComentariosCompletosFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in comentariosCompletos.
        bundle.putString("identificadorMusico",identificadorMusico);
        comentariosCompletosFragment.setArguments(bundle);

        return comentariosCompletosFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in vista because inicializar, run later from onResume, looks up the recycler in it.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // inicializar must run first: it creates the presenter and recycler that the request and
        // its callback use. Both run on every resume, so the list reloads each time; the listener
        // of the previous resume's presenter is stopped first.
        if (iPreguntasComentariosPresenter != null) {
            iPreguntasComentariosPresenter.stopListener();
        }
        inicializar();
        comentariosCompletos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the listener of the presenter created on the latest resume; this needs onResume to
        // have run at least once.
        iPreguntasComentariosPresenter.stopListener();
    }

    public void inicializar(){
        iPreguntasComentariosPresenter = new PreguntasComentariosPresenter(getActivity(), new com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosCompletosFragment.AccionesView());

        recycler = vista.findViewById(R.id.recyler_view);

        // One span makes the grid a plain single-column list.
        GridLayoutManager lManager = new GridLayoutManager(getContext(), 1);
        recycler.setLayoutManager(lManager);
    }

    public void comentariosCompletos(){
        // Needs the arguments set by newIntance; the presenter answers through the AccionesView
        // built in inicializar.
        iPreguntasComentariosPresenter.comentarios(getArguments().getString("identificadorMusico"));
    }

    /**
     * Only comentarios and errorInternet do work here; the other callbacks stay empty, and this
     * fragment only calls comentarios on the presenter.
     */
    private class AccionesView implements IPreguntasComentariosView{


        @Override
        public void comentarios(ArrayList<Comentario> comentarios) {

            // Solo los primeros 5 comentarios con descripción
            ArrayList<Comentario> comentarios1 = new ArrayList<>();
            // Order is kept and descriptions must be non-null. For example, descriptions "a", "",
            // "b", "c", "", "d", "e", "f" keep a, b, c, d and e and stop before f. Fewer than five
            // non-empty ones are all kept, and an empty input gives an empty list.
            for (Comentario comentario : comentarios) {
                if (!comentario.getDescripcion().equals("")){
                    comentarios1.add(comentario);
                }
                if (comentarios1.size() >= 5){
                    break;
                }
            }

            // A fresh adapter replaces the previous one on every callback, so the list shows only
            // the latest result.
            ComentariosAdapter comentariosAdapter = new ComentariosAdapter(getActivity(), new com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosCompletosFragment.AccionesAdapter(),comentarios1);
            recycler.setAdapter(comentariosAdapter);

        }

        @Override
        public void errorInternet() {
            // Delegates to BaseFragment's errorSinInternet.
            errorSinInternet();
        }

        @Override
        public void comentariosTop(ArrayList<Comentario> comentarios) {

        }

        @Override
        public void preguntasTop(ArrayList<Pregunta> comentarios) {

        }

        @Override
        public void preguntaRealizada() {

        }

        @Override
        public void preguntas(ArrayList<Pregunta> preguntas) {

        }
    }

    /**
     * Empty implementation passed only to satisfy the adapter's constructor.
     */
    private class AccionesAdapter implements ComentariosAdapter.AdaptadorListener{

    }
}
