/*
 * Lists musicians as cards, each with a profile picture, artistic name and star rating. A tap on
 * the picture sends the musician's document id to AdaptadorListener.mostrarPerfilMusico. Each bind
 * first records the holder in listaHolders, then fills it from musicos.get(position). The holder
 * also keeps the musician and position it last showed. The adapter keeps the list passed in by
 * reference, so it depends on that list's current size and contents.
 */
package com.evridex.musaapp.Presentacion.Promociones.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.ExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PromocionesAdapter extends RecyclerView.Adapter<PromocionesAdapter.PromocionesViewHolder> {

    private Context context;
    /**
     * Receives profile taps; it is never replaced after construction.
     */
    private final AdaptadorListener listener;
    private ArrayList<MusicoLista> musicos;
    /**
     * Holders in the order they were last bound, with no duplicates. It is filled only by
     * onBindViewHolder.
     */
    private ArrayList<PromocionesViewHolder> listaHolders;



    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                               II. DECLARACIONES                                      |
    // └──────────────────────────────────────────────────────────────────────────────────────┘

    // ----------------------------------------------------------------------
    // #region ADAPTER VARIABLES
    public interface AdaptadorListener {

        /**
         * The argument is the musician's document id taken from MusicoLista.uidDocumento.
         */
        void mostrarPerfilMusico(String uiUsuario);

    }
    // #endregion


    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                                  III. COSNTRUCTORES                                  |
    // └──────────────────────────────────────────────────────────────────────────────────────┘
    public PromocionesAdapter(Context context, PromocionesAdapter.AdaptadorListener listener, ArrayList<MusicoLista> musicos) {
        this.context = context;
        this.listener = listener;
        this.musicos = musicos;
        this.listaHolders = new ArrayList<>();

    }

    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                                  IV. ACCIONES                               |
    // └──────────────────────────────────────────────────────────────────────────────────────┘

    @Override
    public PromocionesAdapter.PromocionesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated unattached (false), so RecyclerView adds the view itself when it places the
        // holder.
        View vista = LayoutInflater.from(context).inflate(R.layout.holder_musicos_promociones, parent, false);
        return new PromocionesAdapter.PromocionesViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(PromocionesAdapter.PromocionesViewHolder holder, int position) {

        // Each holder is kept once: a rebind of a recycled holder moves it to the end instead of
        // adding it again, so the list never holds more than the holders created.
        listaHolders.remove(holder);
        listaHolders.add(holder);

        // Passes the adapter position so the holder records which row it last showed.
        holder.configurarPaquetes(musicos.get(position),position);

    }

    @Override
    public int getItemCount() {
        // Read straight from the shared list, so additions to it appear only after the owner
        // notifies the adapter.
        return musicos.size();
    }



    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                               V. VIEW HOLDER                                    |
    // └──────────────────────────────────────────────────────────────────────────────────────┘

    public class PromocionesViewHolder extends RecyclerView.ViewHolder {

        // ----------------------------------------------------------------------
        // #region CONSTRUCTORES
        private ConstraintLayout contenedor;
        /**
         * Overwritten on every bind, so it always refers to the musician currently shown.
         */
        private MusicoLista musico;
        private boolean seleccionado;
        /**
         * Shadows nothing outside the holder; it tracks the bound row, not the adapter's
         * selection.
         */
        private int pos;

        public PromocionesViewHolder(View view) {
            super(view);
            contenedor = view.findViewById(R.id.contenedor_promociones);
            // Starts unselected for each new holder.
            this.seleccionado = false;

        }
        // #endregion

        public void configurarPaquetes(final MusicoLista musico, int pos) {

            this.pos = pos;
            this.musico = musico;
            CircleImageView imgPerfil = itemView.findViewById(R.id.profile_image_artista_destacado_frame_promociones);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .timeout(10000)
                    .override(200,200)
                    .fitCenter()
                    .format(DecodeFormat.PREFER_RGB_565);

            // The musician's photo URL is loaded through the shared loadProfilePicUrl extension on
            // the circular image.
            ExtensionsKt.loadProfilePicUrl(imgPerfil, musico.getUrlFoto());

            // A new listener replaces the old one on each bind. It captures the final musico
            // parameter, so a recycled holder reports the musician it now shows.
            imgPerfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The artist is identified by the document id, which is the artist's uid.
                    listener.mostrarPerfilMusico(musico.uidDocumento);
                }
            });
            TextView tvNombre = itemView.findViewById(R.id.tv_nombre_frame_promociones);
            tvNombre.setText(musico.getNombreArtistico());
            // The rating bar sits inside an included layout, so the bar is looked up within that
            // included view and not within itemView directly.
            View vRatingBar = itemView.findViewById(R.id.include_rating_bar_frame_promociones);

            RatingBar ratingBarPeque = vRatingBar.findViewById(R.id.rb_rating_bar_negras_pequenas);

            // The rating is narrowed to float for RatingBar. The step size and star count are set
            // before setRating so the rating is shown in half-star steps across five stars.
            float r = (float) musico.getCalificacion();
            ratingBarPeque.setStepSize((float) 0.5);
            ratingBarPeque.setNumStars(5);
            ratingBarPeque.setRating(r);

        }
    }
}
