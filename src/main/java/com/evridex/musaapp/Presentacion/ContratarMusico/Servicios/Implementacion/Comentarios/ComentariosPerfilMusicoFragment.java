/*
 * Screen section listing the comments other users left for a musician, with buttons to switch to
 * questions or to see more comments. Each onResume discards the previous presenter's subscription,
 * builds a new presenter, loads comments for the musician id in the arguments and wires the
 * buttons. Results come back through AccionesVista, which swaps in a new adapter and hides the
 * progress bar. Navigation is delegated to the public listener field, which the host must set
 * before any button is tapped.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Comentarios;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ComentariosPerfilMusicoFragment extends BaseFragment {

    private View vista;
    private TextView tvComentarios;
    private Button btnVerMas;
    private Button btnPreguntas;
    private Button btnComentarios;
    private RecyclerView recyclerComentarios;

    private IComentariosPresenter iComentariosPresenter;
    private ComentariosAdapter adapter;

    /**
     * Must be assigned by the host; the preguntas and ver-más click handlers call it without a
     * null check.
     */
    public ComentariosFragmentListener listener;

    public ComentariosPerfilMusicoFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in vista because inicializar looks up every child view from it
        // later, in onResume.
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_contratar_musico_comentarios, container, false);
        return vista;
    }

    /**
     * Stops the repository listener so updates stop arriving after the fragment is gone. The
     * presenter only exists once onResume has run, because that is where it is created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iComentariosPresenter != null) {
            iComentariosPresenter.stopListener();
        }
    }

    /**
     * Both values go through the arguments Bundle; inicializar and listaComentarios read them back
     * with getArguments(), which is null without this factory.
     */
    public static ComentariosPerfilMusicoFragment newInstance(String identificadorMusico, String nombreMusico){
        ComentariosPerfilMusicoFragment comentariosFragment = new ComentariosPerfilMusicoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("identificadorMusico", identificadorMusico);
        bundle.putString("nombreMusico", nombreMusico);
        comentariosFragment.setArguments(bundle);
        return comentariosFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops the previous presenter's repository listener before a new presenter replaces it,
        // so after several resumes only one subscription stays active.
        if (iComentariosPresenter != null) {
            iComentariosPresenter.stopListener();
        }
        // Order matters: inicializar creates the presenter and the RecyclerView that
        // listaComentarios and its callback rely on.
        inicializar();
        listaComentarios();
        escuchadores();
    }

    //Metodos

    public void inicializar(){
        iComentariosPresenter = new ComentariosPerfilMusicoPresenter(getActivity(), new AccionesVista());
        recyclerComentarios = vista.findViewById(R.id.rv_fragment_contratar_musico_comentarios);
        recyclerComentarios.setHasFixedSize(true);
        recyclerComentarios.setItemViewCacheSize(20);
        recyclerComentarios.setDrawingCacheEnabled(true);
        recyclerComentarios.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerComentarios.setLayoutManager(gridLayoutManager);
        btnVerMas = vista.findViewById(R.id.btn_fragment_contratar_musico_comentarios);
        btnPreguntas = vista.findViewById(R.id.btn_preguntas_contratar_musico_comentarios);
        botonDesactivado(btnPreguntas.getBackground());
        btnComentarios = vista.findViewById(R.id.btn_comentarios_contratar_musico_comentarios);
        botonDesactivado(btnComentarios.getBackground());
        tvComentarios = vista.findViewById(R.id.tv_fragment_contratar_musico_comentarios);
        // A missing "nombreMusico" argument gives the text "null ha recibido..." because Java
        // string concatenation turns null into "null".
        String titulo = getArguments().getString("nombreMusico") + " ha recibido comentarios de otros usuarios que ya le han contratado:";
        tvComentarios.setText(titulo);
    }

    public void listaComentarios(){
        //Lista Comentarios
        iComentariosPresenter.traerComentarios(getArguments().getString("identificadorMusico"));
    }

    public void escuchadores(){
        //Escuchdoras
        btnPreguntas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navegar al fragmento de preguntas
                listener.navegarPreguntas();
            }
        });
        btnComentarios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Nos mantenemos aqui
            }
        });
        btnVerMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Navegar al fragmento de comentarios
                listener.navegarComentarios();
            }
        });
    }

    //Acciones Vista
    private class AccionesVista implements IComentariosView{

        @Override
        public void listaComentarios(ArrayList<Comentario> arrayComentarios) {
            // Each delivery, initial or update, replaces the adapter, so the list always shows
            // exactly the latest array.
            adapter = new ComentariosAdapter(getActivity(), new AccionesComentarios(), arrayComentarios);
            recyclerComentarios.setAdapter(adapter);
            // The progress bar is hidden only on success; the no-internet path calls
            // errorSinInternet instead.
            desaparecerProgressBar();
        }

        @Override
        public void errorInternet() {
            // Reached when the BL receives the "NoInternet" failure tag; how it is shown is
            // decided by BaseFragment.
            errorSinInternet();
        }

        private class AccionesComentarios implements ComentariosAdapter.ComentariosAdaptadorListener{

        }
    }

    /**
     * Implemented by the host, which decides what showing questions or more comments means.
     */
    public interface ComentariosFragmentListener{

        public void navegarPreguntas();

        public void navegarComentarios();
    }
}
