/*
 * Shows a musician's top comments in a single-column list. newInstance stores the musician
 * identifier in the arguments. Every onResume stops the previous presenter's listener, builds a
 * new presenter wired to AccionesView, sets up the recycler and calls comentariosTop. The answer
 * arrives in AccionesView.comentariosTop, which keeps at most five comments with a description and
 * installs them through a fresh ComentariosAdapter.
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

public class ComentariosTopFragment extends BaseFragment {

    private IPreguntasComentariosPresenter iPreguntasComentariosPresenter;
    public ComentariosTopFragmentListener listener;
    private View vista;
    private RecyclerView recycler;

    public interface ComentariosTopFragmentListener{

    }

    public static ComentariosTopFragment newInstance(String identificadorMusico){

        ComentariosTopFragment comentariosTopFragment = new ComentariosTopFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in comentariosTop.
        bundle.putString("identificadorMusico",identificadorMusico);
        comentariosTopFragment.setArguments(bundle);

        return comentariosTopFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated root is kept so that inicializar can find the recycler after onCreateView
        // has run.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the old presenter's listener before inicializar overwrites the field, since after
        // that the old presenter can no longer be reached; on the first resume the field is still
        // null.
        if (iPreguntasComentariosPresenter != null) {
            iPreguntasComentariosPresenter.stopListener();
        }
        inicializar();
        comentariosTop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onResume having run at least once, so that the presenter field is set.
        iPreguntasComentariosPresenter.stopListener();
    }

    public void inicializar(){
        iPreguntasComentariosPresenter = new PreguntasComentariosPresenter(getActivity(), new com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosTopFragment.AccionesView());

        recycler = vista.findViewById(R.id.recyler_view);

        GridLayoutManager lManager = new GridLayoutManager(getContext(), 1);
        recycler.setLayoutManager(lManager);
    }


    public void comentariosTop(){
        // Reads the identifier set by newInstance; the result comes back through comentariosTop in
        // AccionesView.
        iPreguntasComentariosPresenter.comentariosTop(getArguments().getString("identificadorMusico"));
    }

    /**
     * Only comentariosTop and errorInternet do work; the others stay empty, since only
     * comentariosTop is requested here.
     */
    private class AccionesView implements IPreguntasComentariosView {


        @Override
        public void comentarios(ArrayList<Comentario> comentarios) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void comentariosTop(ArrayList<Comentario> comentarios) {

            // Solo los primeros 5 comentarios con descripción
            ArrayList<Comentario> comentarios1 = new ArrayList<>();
            // Order is kept. With descriptions "", "a", "b", "", "c", "d", "e", the list becomes
            // a, b, c, d and e, and the loop stops once the fifth is added. Descriptions must be
            // non-null.
            for (Comentario comentario : comentarios) {
                if (!comentario.getDescripcion().equals("")){
                    comentarios1.add(comentario);
                }
                if (comentarios1.size() >= 5){
                    break;
                }
            }

            ComentariosAdapter comentariosAdapter = new ComentariosAdapter(getActivity(), new com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosTopFragment.AccionesAdapter(),comentarios1);
            // Each answer replaces the adapter, so an earlier list is discarded rather than
            // appended to.
            recycler.setAdapter(comentariosAdapter);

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

    private class AccionesAdapter implements ComentariosAdapter.AdaptadorListener{

    }
}
