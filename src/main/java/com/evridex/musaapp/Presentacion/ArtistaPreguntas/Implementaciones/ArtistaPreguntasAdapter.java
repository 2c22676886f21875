/*
 * Shows a list of questions in a RecyclerView, one row per question with its text, an answer
 * button and a delete icon. onCreateViewHolder inflates each row and
 * ViewHolderDatos.configurarDatos fills it. That method sizes the text to 90% of the width given
 * to the constructor and wires both buttons to the IAdapterPreguntas callback, so the owning
 * screen decides what answering or deleting does.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ArtistaPreguntasAdapter extends RecyclerView.Adapter<ArtistaPreguntasAdapter.ViewHolderDatos> implements View.OnClickListener {

    ArrayList<ArtistaPreguntas> listDatos;
    private View.OnClickListener listener;
    private IAdapterPreguntas reciclerInterface;

    /**
     * Width in pixels passed in as tam; each row's question text takes 90% of it.
     */
    int tama;

    public ArtistaPreguntasAdapter(ArrayList<ArtistaPreguntas> listDatos, int tam, IAdapterPreguntas reciclerInterface) {
        this.listDatos = listDatos;
        tama  = tam;
        this.reciclerInterface = reciclerInterface;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's layout parameters from the XML are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contenido_preguntas_artista,null, false);

        view.setOnClickListener(this);

        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, final int position) {
        holder.configurarDatos(listDatos.get(position),position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public void setOnclickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

    }

    public interface IAdapterPreguntas {
        public void responderPreguntas(ArtistaPreguntas pedido);
        public void eliminarPregunta(String uidDocumento);
    }


    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        TextView contenedor;
        Button btnContestar;
        ImageView btnEliminarPregunta;

        public ViewHolderDatos(View itemView) {
            super(itemView);

            btnContestar = itemView.findViewById(R.id.btnResponderPregunta);
            btnEliminarPregunta = itemView.findViewById(R.id.btnEliminarPregunta);
            contenedor = itemView.findViewById(R.id.tvPreguntaArtista);

        }

        public void configurarDatos(final ArtistaPreguntas preguntas, int posicion) {

            try {
                // Integer math with the multiply first: a tama of 1080 gives 1080*90/100 = 972
                // pixels. Any exception here, for example missing layout params, is swallowed and
                // the row keeps its XML width.
                int tamano = tama*90/100;
                contenedor.getLayoutParams().width = tamano;
            } catch (Exception e) {
            }

            contenedor.setText(preguntas.pregunta);

            // Listeners are replaced on every bind, so a recycled holder always calls back with
            // the item it currently shows.
            btnContestar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reciclerInterface.responderPreguntas(preguntas);
                }
            });

            // Deleting hands over only the document id, while answering hands over the whole
            // question object.
            btnEliminarPregunta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reciclerInterface.eliminarPregunta(preguntas.uidDocumento);
                }
            });
        }


    }
}
