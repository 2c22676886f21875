/*
 * Draws a row of circle indicators for a pager, one per string in the list, where each string
 * holds a page number. The indicator whose number equals the current position given to the
 * constructor gets a style-dependent highlight. Tapping any indicator reports its number to the
 * listener, so the owner can switch pages and rebuild the row.
 */
package com.evridex.musaapp.Presentacion.Dash.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class CirculoAdapter extends RecyclerView.Adapter<CirculoAdapter.DashArtistasDestacadosViewHolder>{
    private Context context;
    private CirculoListenes listener;
    private ArrayList<String> artistas;
    int pos;//posicion de la coleccion en el viewpager
    /**
     * Selects the highlight for the current circle: 0 draws the black circle, and 1 draws the
     * white one, the same drawable that the other circles use.
     */
    int style;

    public CirculoAdapter(Context context, CirculoListenes listener, ArrayList<String> artistas, int posicion, int style) {
        this.context = context;
        this.listener = listener;
        this.artistas = artistas;
        this.pos = posicion;
        this.style = style;
    }

    @NonNull
    @Override
    public DashArtistasDestacadosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.circulo_blanco, parent, false);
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

        public void configurarArtistasDestacados(String p_actual) {
            ImageView imagenViewPager = itemView.findViewById(R.id.ivCirculoBlanco);
            // Each entry must be a decimal integer string, or parseInt throws
            // NumberFormatException. Example: with pos 2, the entry "2" is highlighted, while "0"
            // and "1" get the plain white circle.
            if(Integer.parseInt(p_actual) == pos){
                switch(style){
                    case 0: {
                        imagenViewPager.setImageResource(R.drawable.formato_circulo_negro_t);
                    }
                    break;
                    case 1: {
                        imagenViewPager.setImageResource(R.drawable.formato_circulo_blanco);
                    }
                    break;
                }
            } else {
                imagenViewPager.setImageResource(R.drawable.formato_circulo_blanco);
            }
            // The listener receives the parsed page number rather than the adapter position, so
            // the list order does not have to match the page order.
            imagenViewPager.setOnClickListener(v -> listener.cambiarP(Integer.parseInt(p_actual)));
        }

    }

    public interface CirculoListenes {
         void cambiarP(int posicion);
    }
}
