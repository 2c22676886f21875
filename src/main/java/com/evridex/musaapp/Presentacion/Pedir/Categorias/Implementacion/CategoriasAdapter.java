/*
 * Shows a list of Categoria items as image tiles in a RecyclerView, each with its name and a photo
 * that Glide loads from the item's URL. onCreateViewHolder inflates one tile per holder, and
 * onBindViewHolder hands the item at that position to the holder. A tap on the image passes the
 * bound item to the ListItemClickListener given at construction. filterList swaps the whole
 * backing list and redraws the grid.
 */
package com.evridex.musaapp.Presentacion.Pedir.Categorias.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Categoria;
import com.evridex.musaapp.R;
import com.squareup.picasso.Target;

import java.util.ArrayList;

public class CategoriasAdapter extends RecyclerView.Adapter<CategoriasAdapter.CategoriaViewHolder> {


    private final ListItemClickListener listener;
    /**
     * Not final because filterList replaces it, so getItemCount and onBindViewHolder read
     * whichever list was set most recently.
     */
    private ArrayList<Categoria> listaCategorias;
    private Context context;


    public CategoriasAdapter(Context context, ListItemClickListener listener, ArrayList<Categoria> listaCategorias) {
        this.context = context;
        this.listener = listener;
        this.listaCategorias = listaCategorias;
    }

    @NonNull
    @Override
    public CategoriaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself once the holder is
        // returned.
        View vistaCategoria = LayoutInflater.from(context).inflate(R.layout.holder_frame_categorias, parent, false);

        return new CategoriaViewHolder(vistaCategoria);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriaViewHolder holder, int position) {
        holder.configurarBotones(listaCategorias.get(position));
    }

    @Override
    public int getItemCount() {
        return listaCategorias.size();
    }

    public void filterList(ArrayList<Categoria> filteredList) {
        //Hace que al filtrar se cambien los items mostrados en el recycler adapter
        listaCategorias = filteredList;
        // The list reference is replaced wholesale and no per-item diff is computed, so every
        // visible row is rebound.
        notifyDataSetChanged();
    }

    public class CategoriaViewHolder extends RecyclerView.ViewHolder {

        private ImageView contenedor;
        private TextView texto;
        private Target target;

        /**
         * Reset on every bind, so the click listener reads the item currently shown in this
         * recycled holder rather than one it saw earlier.
         */
        private Categoria categoria;


        public CategoriaViewHolder(View itemView) {
            super(itemView);
            contenedor= itemView.findViewById(R.id.categoria_contenedor);
            texto = itemView.findViewById(R.id.textView42);

        }

        public void configurarBotones(Categoria categoria) {
            this.categoria = categoria;
            texto.setText(categoria.nombre);

            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            // DiskCacheStrategy.ALL caches both the downloaded and the resized image, so a tile
            // scrolled back into view can reload from disk. HIGH priority asks Glide to start
            // these loads ahead of lower-priority requests.
            Glide.with(context).load(categoria.urlFoto).apply(requestOptions).into(contenedor);

            // A new listener is set on each bind and replaces the one from the previous item on
            // the same view.
            contenedor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.darMusicosCategoria(CategoriaViewHolder.this.categoria);

                }
            });


        }
    }

    /**
     * Implemented by the hosting screen to react when a category tile is tapped.
     */
    public interface ListItemClickListener {
        void darMusicosCategoria(Categoria categoria);
    }


}
