/*
 * Binds a list of Pregunta items to RecyclerView rows, inflating one
 * holder_preguntas_perfil_musico layout per holder. onBindViewHolder records the holder at its
 * position and calls configurarPreguntas, which writes the question and its answer into two text
 * views. The list is kept as passed, and its size gives the item count.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class PreguntasAdapter extends RecyclerView.Adapter<PreguntasAdapter.PreguntasViewHolder> {

    private Context context;
    private final AdaptadorListener listener;
    private ArrayList<Pregunta> preguntas;
    /**
     * Last holder bound at each position, padded with nulls so that any index can be set.
     */
    private ArrayList<PreguntasViewHolder> listaHolders;

    public interface AdaptadorListener{

    }

    public PreguntasAdapter(Context context, AdaptadorListener listener, ArrayList<Pregunta> preguntas){
        this.context = context;
        this.listener = listener;
        this.preguntas = preguntas;
        listaHolders = new ArrayList<>();
    }

    @Override
    public com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasAdapter.PreguntasViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Not attached to the parent; RecyclerView adds the row when it lays it out.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_preguntas_perfil_musico,viewGroup,false);
        return new PreguntasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasAdapter.PreguntasViewHolder preguntasViewHolder, int i) {
        // With size 0 and i = 2, this adds three nulls, so set(2, ...) has a slot to replace.
        while (listaHolders.size() <= i) {
            listaHolders.add(null);
        }
        listaHolders.set(i,preguntasViewHolder);
        preguntasViewHolder.configurarPreguntas(preguntas.get(i),i);
    }

    @Override
    public int getItemCount() {
        return preguntas.size();
    }

    public class PreguntasViewHolder extends RecyclerView.ViewHolder  {

        private int pos;
        private Pregunta pregunta;
        private ConstraintLayout contenedor;
        private boolean seleccionado;

        public PreguntasViewHolder(View itemView){
            super(itemView);

            contenedor = itemView.findViewById(R.id.cl_preguntas_perfil_musico);
            seleccionado = false;

        }

        /**
         * Fields are reassigned on every bind because RecyclerView reuses holders for other
         * positions.
         */
        public void configurarPreguntas(final Pregunta pregunta, final int pos){

            this.pos = pos;
            this.pregunta = pregunta;

            TextView tvRespuesta = itemView.findViewById(R.id.tv_respuesta_holder_preguntas_perfil_musico);

            // The answer and question come straight from the Pregunta, and the text views are
            // looked up anew on each bind.
            tvRespuesta.setText(pregunta.getRespuesta());

            TextView tvPregunta = itemView.findViewById(R.id.tv_pregunta_holder_preguntas_perfil_musico);

            tvPregunta.setText(pregunta.getPregunta());


        }

    }
}
