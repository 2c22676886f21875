/*
 * Shows a list of genre names in a RecyclerView, one button per name. Each row is inflated from
 * holder_frame_generos_musicos, and binding writes the string at that position into the row's
 * button as its label. The row count is the size of the list handed to the constructor.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import java.util.ArrayList;

public class GenerosMusicosAdapter extends RecyclerView.Adapter<GenerosMusicosAdapter.GenerosMusicosViewHolder> {
    private Context context;
    private final ListItemClickListener listener;
    private ArrayList<String> generos; //nombres de los generos

    public interface ListItemClickListener {
    }//listener

    public GenerosMusicosAdapter(Context context, ListItemClickListener listener, ArrayList<String> generos) {
        this.context = context;
        this.listener = listener;
        // The list is kept by reference, not copied, so changes made to it later appear only once
        // the adapter is notified.
        this.generos = generos;
    }

    @Override
    public GenerosMusicosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_frame_generos_musicos, parent, false);
        return new GenerosMusicosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GenerosMusicosViewHolder holder, int position) {

        holder.configurarGenerosPorCategoria(generos.get(position));

    }

    @Override
    public int getItemCount() {
        return generos.size();
    }

    public class GenerosMusicosViewHolder extends RecyclerView.ViewHolder {
        public GenerosMusicosViewHolder(View view) {
            super(view);
        }


        //////configurar el holder /////////
        public void configurarGenerosPorCategoria(String genero) {

            Button btn_generos_musicos = itemView.findViewById(R.id.btn_generos_musicos);
            btn_generos_musicos.setText(genero);//ponemos el nombre del genero en el boton

        }
    }
}
