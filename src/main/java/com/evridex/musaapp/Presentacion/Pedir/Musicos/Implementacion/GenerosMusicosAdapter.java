/*
 * Shows each string in generos as the label of a button, one row per entry, with the row count
 * taken from the list size. Rows are inflated from holder_frame_generos_musicos, and binding sets
 * only the button text.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import java.util.ArrayList;

public class GenerosMusicosAdapter extends RecyclerView.Adapter<GenerosMusicosAdapter.GenerosMusicosViewHolder> {

    private Context context;
    private final ListItemClickListener listener;
    private ArrayList<String> generos;

    /**
     * Empty callback type; the adapter stores the listener, but this class never calls it and
     * gives the buttons no click handler.
     */
    public interface ListItemClickListener
    {

    }

    public GenerosMusicosAdapter(Context context, ListItemClickListener listener, ArrayList<String> generos)
    {
        this.context = context;
        this.listener = listener;
        this.generos = generos;
    }

    @NonNull
    @Override
    public GenerosMusicosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's own params apply
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_frame_generos_musicos, parent, false);
        return new GenerosMusicosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenerosMusicosViewHolder holder, int position) {
        holder.configurarGenerosPorCategoria(generos.get(position));
    }

    @Override
    public int getItemCount() {
        return generos.size();
    }

    public class GenerosMusicosViewHolder extends RecyclerView.ViewHolder
    {

        public GenerosMusicosViewHolder(@NonNull View itemView) {
            super(itemView);

        }

        /**
         * The button is looked up again on each bind and only its text changes, so a recycled row
         * shows the genre at its new position.
         */
        public void configurarGenerosPorCategoria(String genero)
        {
            Button btnGenero = itemView.findViewById(R.id.btn_generos_musicos);
            btnGenero.setText(genero);
        }
    }
}
