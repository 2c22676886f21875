/*
 * Binds a list of MusicoLista entries to cards in a RecyclerView, filling in name, genres, price
 * range, rating, photo and show-type icons for each musician. Rows alternate: odd positions mirror
 * the card and show a second set of text views, and even positions restore the normal layout. Each
 * bind therefore sets everything a recycled holder may still carry. Taps on the photo, the card
 * body and the heart go out through ListItemClickListener with the musician's uidDocumento. The
 * heart's starting state comes from matching that uid against the favoritos list given to the
 * constructor, and filterList swaps the shown list and rebinds every row.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MusicosAdapter extends RecyclerView.Adapter<MusicosAdapter.MusicoViewHolder> {

    private Context context;
    private final ListItemClickListener listener;
    /**
     * Rows to show; filterList replaces this reference, so positions always index the current
     * list.
     */
    private ArrayList<MusicoLista> musicosCategoria;
    /**
     * Read only to set each heart's starting state, matching by uidDocumento without regard to
     * case.
     */
    private ArrayList<Artista> favoritos;

    /**
     * Implemented by the host screen; each method gets the uidDocumento of the musician bound to
     * the tapped row.
     */
    public interface ListItemClickListener
    {
        void perfilMusico(String idMusico);
        void agregarFavorito(String idMusico, String nombreArtistico, double calificacion, String urlFoto);
        void quitarFavorito (String idMusico);
    }

    public MusicosAdapter(Context context, ListItemClickListener listener, ArrayList<MusicoLista> musicosCategoria, ArrayList<Artista> favoritos)
    {
        this.context = context;
        this.listener = listener;
        this.musicosCategoria = musicosCategoria;
        this.favoritos = favoritos;
    }

    @NonNull
    @Override
    public MusicoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_frame_musicos, parent, false);
        return new MusicoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicoViewHolder holder, int position) {
        // The position is passed on because the card's mirrored or normal layout depends on
        // whether it is odd or even.
        holder.configurarPerfilesMusicos(musicosCategoria.get(position), position);

    }

    @Override
    public int getItemCount() {
        return musicosCategoria.size();
    }

    public void filterList(ArrayList<MusicoLista> filteredList)
    {
        // The given list itself becomes the data set, and notifyDataSetChanged makes every visible
        // row rebind, so the odd/even mirroring is worked out again against the new positions.
        musicosCategoria = filteredList;
        notifyDataSetChanged();
    }


    public class MusicoViewHolder extends RecyclerView.ViewHolder
    {

        public MusicoViewHolder(@NonNull View itemView) {
            super(itemView);

        }


        /**
         * Fills every view of the card from one musician and looks each view up again on this
         * bind. Every icon, visibility and rotation that can vary is set on both branches, so no
         * state from a recycled holder survives.
         */
        public void configurarPerfilesMusicos(MusicoLista musico, int position)
        {
            final String identificadorMusico = musico.uidDocumento;
            String nombreArtistico = musico.getNombreArtistico();
            ArrayList<String> generos = musico.getGeneros();
            String generosMusicoStr = "";

            // Joins one to three genres with commas, e.g. [Rock, Jazz] gives "Rock, Jazz"; an
            // empty list or more than three genres leaves the text empty.
            if(generos.size() == 1)
            {
                generosMusicoStr = generos.get(0);
            }

            else if(generos.size() == 2)
            {
                generosMusicoStr = generos.get(0)+ ", " + generos.get(1);
            }

            else if(generos.size() == 3)
            {
                generosMusicoStr = generos.get(0)+ ", " + generos.get(1)+ ", " + generos.get(2);
            }

            float calificacionArtista = (float) musico.getCalificacion();
            float calificaionPequenaMIniimo = 0.5f;

            ArrayList<String> preciosArtistaLista = new ArrayList<>();
            String preciosArtistaStr = "";
            // One-element array so the click listener below, which may only capture effectively
            // final locals, can still flip the liked state.
            final boolean[] liked = {false};

            // A price of zero counts as not set and is left out. The pattern groups thousands and
            // shows no decimals, e.g. 150000 becomes "$150,000" in a locale that groups with
            // commas.
            if(musico.getPrecioInferior() != 0)
            {
                preciosArtistaLista.add("$" + new DecimalFormat("#,###,###").format(musico.getPrecioInferior()));
            }

            if(musico.getPrecioSuperior()!= 0)
            {
                preciosArtistaLista.add("$" + new DecimalFormat("#,###,###").format(musico.getPrecioSuperior()));
            }

            // Two prices form a range such as "$150,000 - $300,000", one gives just that price,
            // and none leaves the text empty.
            if(preciosArtistaLista.size() == 2)
            {
                preciosArtistaStr = preciosArtistaLista.get(0)+ " - " + preciosArtistaLista.get(1);
            }

            else if(preciosArtistaLista.size() == 1)
            {
                preciosArtistaStr = preciosArtistaLista.get(0);
            }

            // Each text field exists twice: the plain views show on even rows and the Par views on
            // odd rows, so both copies get the same text.
            TextView tvNombreUno = itemView.findViewById(R.id.tv_nombre_artista_uno_frame_musicos);
            tvNombreUno.setText(nombreArtistico);

            TextView tvNombrePar = itemView.findViewById(R.id.tv_nombre_artista_uno_frame_musicos_par);
            tvNombrePar.setText(nombreArtistico);

            TextView tvGenerosUno = itemView.findViewById(R.id.tv_generos_uno_frame_musicos);
            tvGenerosUno.setText(generosMusicoStr);

            TextView tvGenerosPar = itemView.findViewById(R.id.tv_generos_uno_frame_musicos_par);
            tvGenerosPar.setText(generosMusicoStr);

            View vRatingBar = itemView.findViewById(R.id.include_rating_bar_frame_musicos);
            RatingBar rbCalifacionArtista = vRatingBar.findViewById(R.id.rb_rating_bar_negras_pequenas);
            // The bar uses half-star steps and five stars; the model's rating is cast to float
            // before it is set.
            rbCalifacionArtista.setStepSize(calificaionPequenaMIniimo);
            rbCalifacionArtista.setNumStars(5);
            rbCalifacionArtista.setRating(calificacionArtista);

            TextView tvPrecioArtistaUno = itemView.findViewById(R.id.tv_precio_inferior_frame_musicos);
            tvPrecioArtistaUno.setText(preciosArtistaStr);

            TextView tvPrecioArtistaPar = itemView.findViewById(R.id.tv_precio_inferior_frame_musicos_par);
            tvPrecioArtistaPar.setText(preciosArtistaStr);

            CircleImageView ivFoto = itemView.findViewById(R.id.foto_perfil_musico_van);
            // The same default drawable shows while the photo loads and when the load fails;
            // results are cached on disk and requested at high priority.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            Glide.with(context).load(musico.getUrlFoto()).apply(options).into(ivFoto);

            // The photo and the card body both open the profile with the identifier captured at
            // bind time.
            ivFoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.perfilMusico(identificadorMusico);
                }
            });

            ConstraintLayout clPerfil = itemView.findViewById(R.id.constraintLayout12);
            clPerfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.perfilMusico(identificadorMusico);
                }
            });

            ImageView btnLike = itemView.findViewById(R.id.corazon_favoritos);
            ImageView ivPresencial = itemView.findViewById(R.id.ivShowPresencial);
            ImageView ivVirtual = itemView.findViewById(R.id.ivShowVirtual);

            // A show-type icon is removed from the layout, not just hidden, when the musician does
            // not offer that kind of show.
            ivPresencial.setVisibility(musico.getShowsPresenciales() ? View.VISIBLE : View.GONE);
            ivVirtual.setVisibility(musico.getShowsVirtuales() ? View.VISIBLE : View.GONE);
            // Starts from the empty heart because a recycled holder may still show a filled one.
            // The scan then fills it when any favourite has the same uid, compared without regard
            // to case.
            btnLike.setImageResource(R.drawable.ic_corazon_vacio);
            for(int f=0; f<=favoritos.size()-1; f++)
            {
                if(musico.uidDocumento.equalsIgnoreCase(favoritos.get(f).uidDocumento))
                {
                    btnLike.setImageResource(R.drawable.ic_corazon_lleno);
                    liked[0] = true;
                }
            }

            // A tap flips the heart at once and reports the change to the listener; adding also
            // passes the musician's name, rating and photo URL.
            btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(liked[0])
                    {
                        btnLike.setImageResource(R.drawable.ic_corazon_vacio);
                        listener.quitarFavorito(musico.uidDocumento);
                        liked[0] = false;
                    }
                    else
                    {
                        btnLike.setImageResource(R.drawable.ic_corazon_lleno);
                        listener.agregarFavorito(musico.uidDocumento, musico.getNombreArtistico(), musico.getCalificacion(), musico.getUrlFoto());
                        liked[0] = true;
                    }
                }
            });

            // On odd positions, e.g. position 1 (the second row), this container is turned 180
            // degrees about Y and the Par text views replace the plain ones, flipped about X. The
            // rating bar and photo are also turned about Y.
            ConstraintLayout clNumeros = itemView.findViewById(R.id.cl_numeros_impares);

            if(position%2 != 0)
            {
                clNumeros.setRotationY(180);
                tvNombrePar.setVisibility(View.VISIBLE);
                tvGenerosPar.setVisibility(View.VISIBLE);
                tvPrecioArtistaPar.setVisibility(View.VISIBLE);

                tvNombreUno.setVisibility(View.INVISIBLE);
                tvGenerosUno.setVisibility(View.INVISIBLE);
                tvPrecioArtistaUno.setVisibility(View.INVISIBLE);


                tvNombrePar.setRotationX(180);
                tvPrecioArtistaPar.setRotationX(180);
                tvGenerosPar.setRotationX(180);

                rbCalifacionArtista.setRotationY(180);
                ivFoto.setRotationY(180);
            }
            // Even positions undo all of that, as a recycled holder may come from an odd row.
            else
            {
                // The Par views keep their X rotation in this branch, but they are invisible, so
                // it has no visible effect.
                clNumeros.setRotationY(0);
                tvNombrePar.setVisibility(View.INVISIBLE);
                tvGenerosPar.setVisibility(View.INVISIBLE);
                tvPrecioArtistaPar.setVisibility(View.INVISIBLE);

                tvNombreUno.setVisibility(View.VISIBLE);
                tvGenerosUno.setVisibility(View.VISIBLE);
                tvPrecioArtistaUno.setVisibility(View.VISIBLE);

                rbCalifacionArtista.setRotationY(0);
                ivFoto.setRotationY(0);
            }
        }
    }
}
