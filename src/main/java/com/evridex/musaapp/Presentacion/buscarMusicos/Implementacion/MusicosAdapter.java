/*
 * Renders Artista entries as RecyclerView rows with stage name, a half-star rating out of five, a
 * circular Glide-loaded photo and show-type icons. Tapping the photo or the main container hands
 * the artist's uidDocumento to the ListItemClickListener from the constructor. filterList swaps in
 * a new list, and binding and counting always read whichever list was set last.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MusicosAdapter  extends RecyclerView.Adapter<MusicosAdapter.MusicoViewHolder> {
    private Context context;
    private ArrayList<Artista> musicosCategoria;
    private final ListItemClickListener listener;

    public interface ListItemClickListener {
        void perfilMusico(String uid);
    }

    public MusicosAdapter(Context context, ListItemClickListener listener, ArrayList<Artista> musicosCategoria) {
        this.context = context;
        this.listener = listener;
        this.musicosCategoria=musicosCategoria;
    }

    @Override
    public MusicoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_musicos_peque, parent, false);
        return new MusicoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicoViewHolder holder, int position) {
        holder.configurarPerfilesMusicos(musicosCategoria.get(position), position);
    }

    @Override
    public int getItemCount() {
        return musicosCategoria.size();
    }

    /**
     * The field is repointed, not copied, and notifyDataSetChanged forces a full rebind because no
     * per-item change information is kept; without it getItemCount and the visible rows would
     * disagree with the new list.
     */
    public void filterList(ArrayList<Artista> filterJsons) {
        musicosCategoria=filterJsons;
        notifyDataSetChanged();
    }

    public class MusicoViewHolder extends RecyclerView.ViewHolder {
        public MusicoViewHolder(View view) {
            super(view);


        }

        ///////// configurar el holder ///////////
       public void configurarPerfilesMusicos(Artista artista, int position) {

           //obtener datos del musico
            String uid=artista.uidDocumento;
            String nombreArtistico= artista.getNombreArtistico();
            double calificacion=artista.calificacion;

            ///poner el nombre en el textview
            TextView tvArtitsa = itemView.findViewById(R.id.tv_nombre_artista_uno_frame_musicos);//// nombre artisitco
            tvArtitsa.setText(nombreArtistico);

            //poner la calificacion
            View iv = itemView.findViewById(R.id.include_rating_bar_frame_musicos);
            RatingBar ratingBar = iv.findViewById(R.id.ratingBar2);
            // With a 0.5 step the rating rounds to the nearest half star: 3.7 becomes progress
            // round(7.4) = 7, shown as 3.5 stars, and values above 5 fill all five.
            ratingBar.setStepSize((float) 0.5);
            ratingBar.setNumStars(5);
            ratingBar.setRating((float) calificacion);

            //poner la foto del artista
            CircleImageView ivFotoPerfilArtista = itemView.findViewById(R.id.foto_perfil_musico_van);
            // The same drawable shows while loading and on failure, including when urlFotoPerfil
            // is null; DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
            RequestOptions requestFotoPerfilArtista = new RequestOptions().placeholder(R.drawable.ic_perfil_sin_foto).error(R.drawable.ic_perfil_sin_foto).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            Glide.with(context).load(artista.urlFotoPerfil).apply(requestFotoPerfilArtista).into(ivFotoPerfilArtista);

            //oyente para ir al perfil del artista
            ivFotoPerfilArtista.setOnClickListener((v) -> listener.perfilMusico(uid));
            // Both click targets report the same uid, and they are reattached on every bind, so a
            // recycled row reports the artist it currently shows.
            ConstraintLayout constraintLayout12 = itemView.findViewById(R.id.constraintLayout12);
            constraintLayout12.setOnClickListener((v) -> listener.perfilMusico(uid));

            //tipo de show que realiza
           ImageView ivShowPresencial= itemView.findViewById(R.id.ivShowPresencial);
           ImageView ivShowVirtual = itemView.findViewById(R.id.ivShowVirtual);
           TextView tvSinShows =itemView.findViewById(R.id.tvSinShows);

           // Each icon is set to VISIBLE or GONE explicitly because rows are recycled; setting
           // only one case would leave the previous artist's icon showing.
           if (artista.showsPresenciales)
               ivShowPresencial.setVisibility(View.VISIBLE);
           else
               ivShowPresencial.setVisibility(View.GONE);


           if (artista.showsVirtuales)
               ivShowVirtual.setVisibility(View.VISIBLE);
           else
               ivShowVirtual.setVisibility(View.GONE);

           // The no-shows text appears only when both flags are false; with presenciales true and
           // virtuales false, one icon shows and this text stays hidden.
           if (!artista.showsVirtuales && !artista.showsPresenciales)
               tvSinShows.setVisibility(View.VISIBLE);
           else
               tvSinShows.setVisibility(View.GONE);
        }

    }
}
