/*
 * Displays an artist's shows in a RecyclerView, one card per ArtistaShows with name, duration,
 * song count, description and price. onBindViewHolder passes each item to its holder's
 * configurarPaquetes, which fills the text views. It also routes the card's edit and delete icons
 * to the AdaptadorListener with that card's show. The adapter keeps the list object it was given,
 * so item count and binding follow that same list.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ArtistaShowsAdapter extends RecyclerView.Adapter<ArtistaShowsAdapter.ArtistaShowsViewHolder> {
    private ArrayList<ArtistaShows> shows;

    private Context context;
    private final AdaptadorListener listener;

    /**
     * Holder last bound at each position, indexed by position; slots never bound hold null.
     */
    private ArrayList<ArtistaShowsViewHolder> listaHolders;


    public ArtistaShowsAdapter(Context context, AdaptadorListener listener, ArrayList<ArtistaShows> showsArrayList) {
        this.context = context;
        this.listener = listener;
        this.shows = showsArrayList;
        listaHolders = new ArrayList<>();
    }

    @NonNull
    @Override
    public ArtistaShowsAdapter.ArtistaShowsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.holder_frame_shows_musico, parent, false);
        return new ArtistaShowsAdapter.ArtistaShowsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistaShowsAdapter.ArtistaShowsViewHolder holder, int position) {
        // Pads with nulls so that set() never goes past the end; binding position 3 into an empty
        // list first adds four nulls.
        while (listaHolders.size() <= position) {
            listaHolders.add(null);
        }
        // A recycled holder moved to a new position also stays recorded in its old slot until that
        // slot is rebound.
        listaHolders.set(position, holder);
        holder.configurarPaquetes(shows.get(position), position);

    }

    @Override
    public int getItemCount() {
        return shows.size();
    }


    public class ArtistaShowsViewHolder extends RecyclerView.ViewHolder {
        private int pos;
        private boolean seleccionado;
        private ConstraintLayout contenedor;
        private ArtistaShows show;


        public ArtistaShowsViewHolder(@NonNull View itemView) {
            super(itemView);
            contenedor = itemView.findViewById(R.id.contenedor_shows_artistas);
            seleccionado = false;
        }

        /**
         * Remembers the show and position and sets every view again, including fresh click
         * listeners, so a recycled holder keeps none of the previous item's text or actions.
         * Duration reads like "2 horas 30 min", and the price gets a "$" prefix with grouping, so
         * 150000 becomes "$150,000" in a comma-grouping locale.
         */
        public void configurarPaquetes(ArtistaShows show, int pos) {
            this.pos = pos;
            this.show = show;
            ((TextView) itemView.findViewById(R.id.tv_nombre_show_artista)).setText(show.getNombre());
            ((TextView) itemView.findViewById(R.id.tv_duracion_show_artista)).setText(show.getTiempoHoras() + " horas " + show.getTiempoMinutos() + " min");
            ((TextView) itemView.findViewById(R.id.tv_canciones_show_artista)).setText(show.getNumeroCanciones() + " canciones");
            ((TextView) itemView.findViewById(R.id.tv_descripcion_show_artista)).setText(show.getDescripcion());
            ((TextView) itemView.findViewById(R.id.tv_precio_show_artista)).setText("$" + new DecimalFormat("###,###.##").format(show.getValor()));
            ((ImageView) itemView.findViewById(R.id.iv_artistas_shows)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The show is the one captured when this card was bound; rebinding installs a
                    // new listener with the new item.
                    listener.editarServicio(show);
                }
            });
            ((ImageView) itemView.findViewById(R.id.iv_borrar_show_musico)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.eliminarShow(show);
                }
            });

        }
    }

    /**
     * Implemented by the screen hosting the list; both calls receive the ArtistaShows of the
     * tapped card.
     */
    public interface AdaptadorListener {
        void editarServicio(ArtistaShows show);

        void eliminarShow(ArtistaShows show);

    }
}
