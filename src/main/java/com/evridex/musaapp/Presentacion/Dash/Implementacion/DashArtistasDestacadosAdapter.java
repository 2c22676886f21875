/*
 * Binds featured artists to dashboard cards that show a round profile picture, the stage name and
 * a star rating. Each bind looks up the card's views and fills them from the artist, loading the
 * picture with Glide. Tapping the picture hands that artist to the listener supplied by the owner.
 */
package com.evridex.musaapp.Presentacion.Dash.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DashArtistasDestacadosAdapter extends RecyclerView.Adapter<DashArtistasDestacadosAdapter.DashArtistasDestacadosViewHolder> {

    RequestQueue resquest;

    private Context context;
    private ListItemClickListener listener;
    private ArrayList<Artista> artistas;

    public DashArtistasDestacadosAdapter(Context context, ListItemClickListener listener, ArrayList<Artista> artistas) {
        this.context = context;
        this.listener = listener;
        this.artistas = artistas;
    }

    @NonNull
    @Override
    public DashArtistasDestacadosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The queue is built once, on the first holder created, from the application context
        // rather than the activity.
        if (resquest == null) resquest = Volley.newRequestQueue(context.getApplicationContext());
        View v = inflater.inflate(R.layout.holder_frame_dash, parent, false);
        DashArtistasDestacadosViewHolder holder = new DashArtistasDestacadosViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DashArtistasDestacadosViewHolder holder, int position) {
        holder.configurarArtistasDestacados(artistas.get(position));
    }

    @Override
    public int getItemCount() {
        return artistas.size();
    }

    public class DashArtistasDestacadosViewHolder extends RecyclerView.ViewHolder {
        private Artista artista;
        public DashArtistasDestacadosViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void configurarArtistasDestacados(Artista artista) {
            this.artista = artista;
            CircleImageView imagenPerfil = itemView.findViewById(R.id.profile_image_artista_destacado_frame_dash);
            TextView nombreArtistico = itemView.findViewById(R.id.textView41);
            RatingBar calificacion = itemView.findViewById(R.id.ratingBar2);

            // An empty URL skips both the image load and the click listener. getUrlFotoPerfil()
            // must not return null, or isEmpty throws.
            if(!artista.getUrlFotoPerfil().isEmpty()){
                // The placeholder shows while the image loads, and the same drawable shows on
                // failure. The load gives up after 10000 ms and decodes to 200x200 pixels in
                // RGB_565, two bytes per pixel instead of four, so each picture takes about 80 KB
                // rather than 160 KB.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_perfil_sin_foto)
                        .error(R.drawable.ic_perfil_sin_foto)
                        .dontAnimate()
                        .timeout(10000)
                        .override(200, 200)
                        .format(DecodeFormat.PREFER_RGB_565);

                Glide.with(context).load(artista.getUrlFotoPerfil())
                        .apply(options)
                        .into(imagenPerfil);

                imagenPerfil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.perfilArtistaDestacado(artista);
                    }
                });

            }
            // A blank stage name leaves the TextView unchanged.
            if(!artista.nombreArtistico.isEmpty()){
                nombreArtistico.setText(artista.nombreArtistico);
            }

            // Any exception while setting the rating is caught and discarded, so the rest of the
            // card stays bound.
            try {
                calificacion.setRating((float)artista.calificacion);
            } catch (Exception e){

            }
        }

    }
    public interface ListItemClickListener {
        void perfilArtistaDestacado(Artista artista);
    }


}
