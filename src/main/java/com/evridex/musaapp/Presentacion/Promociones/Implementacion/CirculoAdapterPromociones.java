/*
 * Draws one circle per string in a list as a page indicator, and highlights the entry whose
 * integer value equals pos. On bind, the matching entry gets the black circle and is reported
 * through cambiarPromocion. Every other entry gets back the drawable its layout had when the
 * holder was created. A tap on any circle reports that entry's integer value through cambiarP. pos
 * is set in the constructor and read on every bind, so after pos changes the items must be rebound
 * before the highlight moves.
 */
package com.evridex.musaapp.Presentacion.Promociones.Implementacion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class CirculoAdapterPromociones extends RecyclerView.Adapter<CirculoAdapterPromociones.PromocionesArtistasDestacadosViewHolder> {

    /**
     * Only used to get a LayoutInflater in onCreateViewHolder.
     */
    private Context context;





    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                               II. DECLARACIONES                                      |
    // └──────────────────────────────────────────────────────────────────────────────────────┘

    // ----------------------------------------------------------------------
    // #region VARIABLES VIEHOLDER
    int pos;
    //- Valor que determina que paquete va según la posición del ViewPager-
    // #endregion
    // ----------------------------------------------------------------------
    // #region INTERFACE
    public interface CirculoListenes {
        /**
         * Called from onBindViewHolder, not from a tap, so it fires again whenever the selected
         * circle is rebound, for example after scrolling or a notify call.
         */
        void cambiarPromocion(int pos);
        /**
         * Receives the parsed value of the tapped circle; choosing what to do with it, such as
         * moving pos, is left to the listener.
         */
        void cambiarP(int pos);


    }
    // #endregion
    // ----------------------------------------------------------------------
    // #region ADAPTER VARIABLES
    private CirculoAdapterPromociones.CirculoListenes listener;
    /**
     * Each string must parse as an int, or binding and tapping throw NumberFormatException. The
     * value, not the list index, is compared with pos.
     */
    private ArrayList<String> artistas;

    // #endregion


    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                                  III. COSNTRUCTORES                                  |
    // └──────────────────────────────────────────────────────────────────────────────────────┘
    public CirculoAdapterPromociones(Context context, CirculoAdapterPromociones.CirculoListenes listener, ArrayList<String> artistas, int pos) {
        this.context = context;

        this.listener = listener;
        this.artistas = artistas;
        this.pos = pos;
    }

    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                                  IV. ACCIONES                               |
    // └──────────────────────────────────────────────────────────────────────────────────────┘

    @Override
    public CirculoAdapterPromociones.PromocionesArtistasDestacadosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(context).inflate(R.layout.circulo_blanco, parent, false);
        return new CirculoAdapterPromociones.PromocionesArtistasDestacadosViewHolder(vista);
    }

    /**
     * Delegates to the holder with the string at this position, so the holder alone decides
     * highlight and click behaviour.
     */
    @Override
    public void onBindViewHolder(CirculoAdapterPromociones.PromocionesArtistasDestacadosViewHolder holder, int position) {

        holder.configurarArtistasDestacados(artistas.get(position));





    }

    @Override
    public int getItemCount() {
        return artistas.size();
    }



    // ┌──────────────────────────────────────────────────────────────────────────────────────┐
    // |                               V. VIEW HOLDER                                    |
    // └──────────────────────────────────────────────────────────────────────────────────────┘

    public class PromocionesArtistasDestacadosViewHolder extends RecyclerView.ViewHolder {

        // ----------------------------------------------------------------------
        // #region CONSTRUCTORES

        private Artista artista;
        /**
         * Saved once per holder so a recycled holder that was drawn black can be reset to the
         * layout's own circle.
         */
        private final Drawable circuloInicial;

        public PromocionesArtistasDestacadosViewHolder(View view) {
            super(view);
            circuloInicial = ((ImageView) view.findViewById(R.id.ivCirculoBlanco)).getDrawable();
        }
        // #endregion

        public void configurarArtistasDestacados(final String valor) {


            ImageView iv = itemView.findViewById(R.id.ivCirculoBlanco);

            // Example: with artistas ["0","1","2"] and pos 1, only the second circle turns black
            // and cambiarPromocion(1) is called. The others show circuloInicial.
            if (Integer.parseInt(valor) == pos){
                iv.setImageResource(R.drawable.formato_circulo_negro_t);
                listener.cambiarPromocion(Integer.parseInt(valor));
            } else {
                // Without this reset, a recycled view that last showed the selected entry would
                // stay black.
                iv.setImageDrawable(circuloInicial);
            }



           // Set on every bind, replacing the previous listener, so a recycled view reports the
           // value it shows now.
           iv.setOnClickListener(v -> listener.cambiarP(Integer.parseInt(valor)));

        }
    }
}
