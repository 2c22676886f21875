/*
 * Turns a list of Comentario objects into rows showing the commenter's name, the comment's date, a
 * star rating and the comment text. Each row is filled in configurarBotones when RecyclerView
 * binds it. The adapter reads the list it was given on every bind and count, so it reflects that
 * list by reference.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Comentarios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ComentariosAdapter extends RecyclerView.Adapter<ComentariosAdapter.ComentariosViewHolder> {

    private Context context;
    /**
     * Same list object the caller passed in; getItemCount and onBindViewHolder both read it
     * directly.
     */
    private ArrayList<Comentario> comentarios;
    private final ComentariosAdaptadorListener listener;

    public ComentariosAdapter(Context context, ComentariosAdaptadorListener listener, ArrayList<Comentario> comentarios){
        this.context = context;
        this.listener = listener;
        this.comentarios = comentarios;
    }

    @NonNull
    @Override
    public ComentariosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vista = LayoutInflater
                .from(context)
                .inflate(R.layout.holder_comentarios_perfil_musico, parent, false);
        ComentariosViewHolder holder = new ComentariosViewHolder(vista);
        return holder;
    }

    @Override
    public void onBindViewHolder(ComentariosViewHolder holder, final int position) {
        // position comes from RecyclerView and is always within 0 to getItemCount() - 1.
        final Comentario comentario = comentarios.get(position);
        holder.configurarBotones(comentario);
    }

    @Override
    public int getItemCount() {
        return comentarios.size();
    }

    //View Holder

    public class ComentariosViewHolder extends RecyclerView.ViewHolder{

        private Comentario comentario;

        public ComentariosViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up every view by id on each bind instead of caching them in the holder, then
         * copies the comment's fields into them.
         */
        public void configurarBotones(Comentario comentario){
            this.comentario = comentario;
            String nombre = comentario.getNombreUsuario();
            TextView tvNombre = itemView.findViewById(R.id.tv_nombre_usuario_holder_comentarios_perfil_musico);
            tvNombre.setText(nombre);
            Timestamp fecha = comentario.getFechaComentario();
            // Formats as year.month.day.hour.minute.second with dots and a 24-hour clock, in the
            // device's default time zone and locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
            // getFechaComentario must not be null, since toDate is called on it directly.
            String date = dateFormat.format(fecha.toDate());
            TextView tvFecha = itemView.findViewById(R.id.tv_fecha_comentarios_perfil_musico);
            tvFecha.setText(date);
            double calificacion = comentario.getCalificacion();
            // The rating bar lives inside an included layout, so the include is found first and
            // the bar is then looked up inside it.
            RatingBar ratingBar = itemView.findViewById(R.id.include_rating_bar_comentarios_perfil_musico)
                    .findViewById(R.id.rb_rating_bar_negras_pequenas);

            //Aqui hago modificaciones a mi rating bar
            ratingBar.setStepSize(0.5F);
            ratingBar.setNumStars(5);
            // The double rating is narrowed to float and drawn out of five stars in the half-star
            // steps set just above.
            ratingBar.setRating((float) calificacion);
            String descripcion = comentario.getDescripcion();
            TextView tvDescripcion = itemView.findViewById(R.id.tv_respuesta_holder_comentarios_perfil_musico);
            tvDescripcion.setText(descripcion);



        }

    }



    public interface ComentariosAdaptadorListener{

    }
}
