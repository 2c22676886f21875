/*
 * Adapter that shows each ArtistaPreguntas as a question-and-answer row, with a collapsible set of
 * edit and delete controls. Each row starts collapsed. The down arrow reveals edit, delete and the
 * up arrow, and the up arrow collapses them again. Edit and delete pass the row's uidDocumento and
 * texts to the IAdapterPreguntas given in the constructor, which decides what to do with them. The
 * question label's width is derived from the tama value passed in.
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

public class ArtistaPreguntasTopAdapter extends RecyclerView.Adapter<ArtistaPreguntasTopAdapter.ViewHolderDatos> implements View.OnClickListener {

    private View.OnClickListener listener;
    ArrayList<ArtistaPreguntas> listDatos;
    /**
     * Available width in pixels, which configurarDatos uses to size the question label.
     */
    int tama;
    private IAdapterPreguntas reciclerInterface;
    private ImageView btnEliminarSolicitud;

    public ArtistaPreguntasTopAdapter(ArrayList<ArtistaPreguntas> listDatos, int tama, IAdapterPreguntas reciclerInterface) {
        this.listDatos = listDatos;
        this.tama = tama;
        this.reciclerInterface = reciclerInterface;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_preguntas_top_artista,null,false);
        view.setOnClickListener(this);
        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, int position) {
        // The position is passed along, although configurarDatos does not use it.
        holder.configurarDatos(listDatos.get(position),position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public void setOnclickListener (View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Implementamos con una interfaz los eventos del adaptador
     */
    public interface IAdapterPreguntas {
        /**
         * Called with the row's own document id and texts, so the receiver does not need to look
         * up the item by position.
         */
        void editarPregunta(String UidDocumento, String pregunta, String respuesta);
        void eliminarPregunta(String UidDocumento);
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        ImageView btnSubir,btnBajar;
        Button btnEditar,btnEliminar;
        TextView tvRespuesta,contenedor;

        public ViewHolderDatos( View itemView) {
            super(itemView);
            btnEditar = itemView.findViewById(R.id.btnEditarPreguntaTop);
            btnEliminar = itemView.findViewById(R.id.btnEliminarPreguntaTop);
            btnSubir = itemView.findViewById(R.id.btnSubirOpciones);
            btnBajar = itemView.findViewById(R.id.btnBajarOpciones);
            tvRespuesta = itemView.findViewById(R.id.tvRespuestaArtista);
            // Sets the collapsed look once at creation. configurarDatos sets it again on every
            // bind.
            btnEditar.setVisibility(View.GONE);
            btnEliminar.setVisibility(View.GONE);
            btnSubir.setVisibility(View.INVISIBLE);
            contenedor = itemView.findViewById(R.id.tvPreguntaArtista);
        }

        /**
         * Because holders are recycled, this resets the visibility and replaces all four click
         * listeners on each bind. Without the reset, a row could show up expanded because a
         * previous item was expanded, and old listeners would still act on the previous item's
         * data.
         */
        public void configurarDatos(final ArtistaPreguntas preguntas, int posicion) {
            try {
                // The label gets 90% of tama, using integer division. For example, tama = 1080
                // gives (1080 * 90) / 100 = 972 px. Any exception here, such as missing layout
                // params, is swallowed, and the label keeps its layout width.
                int ancho = (tama * 90) / 100;
                contenedor.getLayoutParams().width = ancho;
            } catch (Exception e) {

            }
            contenedor.setText(preguntas.pregunta);
            tvRespuesta.setText(preguntas.respuesta);
            btnEditar.setVisibility(View.GONE);
            btnEliminar.setVisibility(View.GONE);
            btnBajar.setVisibility(View.VISIBLE);
            btnSubir.setVisibility(View.INVISIBLE);

            // Expanding swaps the arrows: the down arrow becomes INVISIBLE rather than GONE, so
            // its space is kept and the row does not shift.
            btnBajar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnEditar.setVisibility(View.VISIBLE);
                    btnEliminar.setVisibility(View.VISIBLE);
                    btnSubir.setVisibility(View.VISIBLE);
                    btnBajar.setVisibility(View.INVISIBLE);
                }
            });
            btnSubir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnEditar.setVisibility(View.GONE);
                    btnEliminar.setVisibility(View.GONE);
                    btnBajar.setVisibility(View.VISIBLE);
                    btnSubir.setVisibility(View.INVISIBLE);
                }
            });
            // The listener captures this bind's preguntas, so it always reports the item currently
            // shown in the holder.
            btnEditar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reciclerInterface.editarPregunta(preguntas.uidDocumento,preguntas.pregunta,preguntas.respuesta);
                }
            });
            btnEliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reciclerInterface.eliminarPregunta(preguntas.uidDocumento);
                }
            });
        }
        
    }
}
