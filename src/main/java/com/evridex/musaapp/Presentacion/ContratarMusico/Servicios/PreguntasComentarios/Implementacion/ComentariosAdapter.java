/*
 * Binds a list of Comentario items to RecyclerView rows. onCreateViewHolder inflates one row per
 * holder, and onBindViewHolder records the holder at its position and calls configurarComentarios.
 * That method fills in the description, user name, a date with a month abbreviation and a
 * five-star rating in half steps. The list is held as passed, and its size is the item count.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ComentariosAdapter extends RecyclerView.Adapter<ComentariosAdapter.ComentariosViewHolder>{

    private Context context;
    private final AdaptadorListener listener;
    private ArrayList<Comentario> comentarios;
    /**
     * Last holder bound at each position; onBindViewHolder pads it with nulls so any index can be
     * set.
     */
    private ArrayList<ComentariosViewHolder> listaHolders;

    public interface AdaptadorListener{

    }

    public ComentariosAdapter(Context context, AdaptadorListener listener, ArrayList<Comentario> comentarios){
        this.context = context;
        this.listener = listener;
        // The same list object is kept; getItemCount and onBindViewHolder read it directly.
        this.comentarios = comentarios;
        listaHolders = new ArrayList<>();
    }

    @Override
    public com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosAdapter.ComentariosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_comentarios_perfil_musico,viewGroup,false);
        return new ComentariosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosAdapter.ComentariosViewHolder comentariosViewHolder, int i) {
        // With size 2 and i = 4, this adds three nulls, at indices 2, 3 and 4, before index 4 is
        // replaced.
        while (listaHolders.size() <= i) {
            listaHolders.add(null);
        }
        listaHolders.set(i,comentariosViewHolder);
        comentariosViewHolder.configurarComentarios(comentarios.get(i),i);
    }

    @Override
    public int getItemCount() {
        return comentarios.size();
    }

    public class ComentariosViewHolder extends RecyclerView.ViewHolder  {

        private int pos;
        private Comentario comentario;
        private ConstraintLayout contenedor;
        private boolean seleccionado;

        public ComentariosViewHolder(View itemView){
            super(itemView);

            contenedor = itemView.findViewById(R.id.cl_comentarios_perfil_musico);
            seleccionado = false;

        }

        public void configurarComentarios(final Comentario comentario, final int pos){

            this.pos = pos;
            this.comentario = comentario;

            TextView tvDescripcion = itemView.findViewById(R.id.tv_respuesta_holder_comentarios_perfil_musico);

            tvDescripcion.setText(comentario.getDescripcion());

            TextView tvNombreUsuario = itemView.findViewById(R.id.tv_nombre_usuario_holder_comentarios_perfil_musico);

            tvNombreUsuario.setText(comentario.getNombreUsuario());

            TextView fecha = itemView.findViewById(R.id.tv_fecha_comentarios_perfil_musico);

            // La fecha se muestra como "Mes dd/yyyy"
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.US);
            Timestamp timestamp = comentario.getFechaComentario();
            // Formatted in the device's default time zone with Locale.US, so the digits are ASCII
            // and the fixed substring offsets below hold; the comment must carry a non-null
            // timestamp.
            String date = dateFormat.format((new Date(timestamp.toDate().getTime())));
            // Index 0 is blank, so the parsed month, 1 to 12, indexes its abbreviation directly:
            // month text "03" parses to 3 and picks "Mar".
            String meses[] = {"", "Ene", "Feb","Mar","Abr","May","Jun","Jul","Ago","Sep","Oct","Nov","Dic"};
            // Day is the last two characters, month characters 5 and 6, and year the first four.
            String dia = date.substring(date.length() - 2, date.length());
            String mes = date.substring(5, 7);
            String año = date.substring(0,4);

            fecha.setText(meses[Integer.parseInt(mes)] + " " + dia + "/" + año);

            RatingBar ratingBar = itemView.findViewById(R.id.include_rating_bar_comentarios_perfil_musico).findViewById(R.id.rb_rating_bar_negras_pequenas);
            float calificacion = (float) comentario.getCalificacion();
            // Step and star count are set before the rating, so it shows on a five-star scale in
            // half-star steps.
            ratingBar.setStepSize((float) 0.5);
            ratingBar.setNumStars(5);
            ratingBar.setRating(calificacion);

        }

    }
}
