/*
 * Binds a list of Artista objects to favorite cards that show the artistic name, a star rating and
 * a circular profile photo. The fragment supplies the list and an IRecyclerFavoritos callback in
 * the constructor, and each card's photo click reports that artist's uidDocumento through the
 * callback. A second, optional View.OnClickListener set by setOnclickListener receives clicks that
 * reach onClick on views carrying the photo's id. The list is held by reference, so its size and
 * contents must not change without notifying the adapter.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ArtistasFavoritosAdapter extends RecyclerView.Adapter<ArtistasFavoritosAdapter.ViewHolderDatos> implements View.OnClickListener {

    ArrayList<Artista> listDatos;
    private IRecyclerFavoritos reciclerInterface;
    private View.OnClickListener listener;
    Context context;
    private ImageView btnEliminarDir;

    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        TextView musico;
        CircleImageView btnPerfilArtista;
        RatingBar ratingBar;

        public ViewHolderDatos(@NonNull View itemView) {
            super(itemView);
            musico = itemView.findViewById(R.id.tv_nombre_frame_favoritos);
            btnPerfilArtista =  itemView.findViewById(R.id.profile_image_artista_destacado_frame_favoritos);
            ratingBar = itemView.findViewById(R.id.rb_rating_bar_negras_pequenas);
        }

        /**
         * Reapplies every value on each bind because holders are reused for different positions.
         */
        public void configurarDatos(final Artista artistas, int position) {

            // The rating is cast to float and shown on five stars in half-star steps.
            float calificacionMusico = ((float) artistas.calificacion);
            ratingBar.setStepSize((float) 0.50);
            ratingBar.setNumStars(5);
            ratingBar.setRating(calificacionMusico);
            ratingBar.setClickable(false);

            musico.setText(artistas.nombreArtistico);

            // The default profile drawable shows while loading and when the load fails.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_perfil_sin_foto).error(R.drawable.ic_perfil_sin_foto);
            Glide.with(context).load(artistas.urlFotoPerfil).apply(options).into(btnPerfilArtista);

            // A new listener per bind captures the artist for this position, so a recycled holder
            // reports the current uidDocumento.
            btnPerfilArtista.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reciclerInterface.verOpciones(artistas.uidDocumento);
                }
            });
        }
    }

    public ArtistasFavoritosAdapter(Context context, ArrayList<Artista> listDatos, IRecyclerFavoritos reciclerInterface) {
        this.listDatos = listDatos;
        this.reciclerInterface = reciclerInterface;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_frame_favoritos, null, false);
        // Routes clicks on the card's root view to this adapter's onClick.
        vista.setOnClickListener(this);
        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderDatos viewHolderDatos, final int position) {
        // listDatos must be non-null and hold at least position+1 items.
        viewHolderDatos.configurarDatos(listDatos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Forwards only views with the photo's id, and only when a listener was set.
        if (view.getId() == R.id.profile_image_artista_destacado_frame_favoritos) {
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    public interface IRecyclerFavoritos {
        void verOpciones(String uid);
    }

}
