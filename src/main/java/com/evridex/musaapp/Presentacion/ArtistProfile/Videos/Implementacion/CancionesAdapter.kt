/*
 * Shows a list of ArtistaCancion entries as song cards in a RecyclerView, and draws the last entry
 * as an add button when its song is empty. onCreateViewHolder inflates holder_cancion_item, and
 * onBindViewHolder passes the entry at each position to the holder's configurarVideos, which sets
 * the texts, visibilities and click handlers. Clicks are not handled here: they are forwarded to
 * AdaptadorListener as add on the placeholder, edit on a card and delete on its delete button. The
 * list is read at bind time, so the caller owns it and must notify the adapter after changing it.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.Modelos.ArtistaCancion
import com.evridex.musaapp.R

import java.util.ArrayList

class CancionesAdapter (
    private val context: Context,
    val listener: AdaptadorListener,
    private val instrumentos: ArrayList<ArtistaCancion>
) : RecyclerView.Adapter<CancionesAdapter.InstrumentosViewHolder>() {

    /**
     * Each holder is added the first time it is bound, and the contains check keeps it from being
     * added twice.
     */
    private val listaHolders: ArrayList<InstrumentosViewHolder> = ArrayList()
    
    /**
     * The owning screen implements these callbacks. The adapter only calls them from the click
     * handlers set in configurarVideos.
     */
    interface AdaptadorListener {
        fun agregarInstrumento()
        fun editarInstrumento(cancion : ArtistaCancion)
        fun eliminarInstrumento(cancion : ArtistaCancion)
    }
    
    inner class InstrumentosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the entry most recently bound to this holder. The click lambdas read it when the
         * click happens, so after the holder is rebound a click reports the new entry.
         */
        var instrumentoActual: ArtistaCancion = ArtistaCancion()
        private var pos = 0

        /**
         * Both branches must set every view and listener, because a recycled holder keeps whatever
         * state its previous position left behind.
         */
        fun configurarVideos(miInstrumento: ArtistaCancion, pos:Int) {
            this.pos = pos
            this.instrumentoActual = miInstrumento
            val instrumento2 = miInstrumento.cancion
            // Un último elemento sin canción se muestra como botón para agregar
            if((instrumento2.isEmpty() && pos == instrumentos.size-1)  || instrumentoActual.equals("") && pos == 0){
                itemView.findViewById<ConstraintLayout>(R.id.clCanciones).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.clCanciones).background = itemView.resources.getDrawable(R.drawable.formato_boton_linea_punteada_instrumentos)
                itemView.findViewById<ImageView>(R.id.editIns).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvCancion).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvAutor).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivCancion).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvAgregar).visibility = View.VISIBLE
                itemView.findViewById<android.widget.ImageButton>(R.id.btnEliminarInstrumento).visibility = View.GONE
                // Replaces any edit listener left on the card from an earlier bind, so a tap on
                // the placeholder only triggers add.
                itemView.findViewById<ConstraintLayout>(R.id.clCanciones).setOnClickListener {
                    listener.agregarInstrumento()
                }
            }else{
                itemView.findViewById<TextView>(R.id.tvCancion).text = instrumentoActual.cancion
                itemView.findViewById<TextView>(R.id.tvAutor).text = instrumentoActual.autor
                // Holders are reused across positions, so this branch shows again the views the
                // placeholder branch hid, hides the add label and restores the card background.
                itemView.findViewById<ConstraintLayout>(R.id.clCanciones).setBackgroundResource(R.drawable.formato_botones_negros_dorados)
                itemView.findViewById<ImageView>(R.id.editIns).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvCancion).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvAutor).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivCancion).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvAgregar).visibility = View.GONE
                itemView.findViewById<android.widget.ImageButton>(R.id.btnEliminarInstrumento).visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.clCanciones).setOnClickListener {
                    listener.editarInstrumento(instrumentoActual)
                }
                // This listener is only set here. In the placeholder branch the button is hidden,
                // so a listener left over from an earlier bind cannot be tapped.
                itemView.findViewById<android.widget.ImageButton>(R.id.btnEliminarInstrumento).setOnClickListener {
                    listener.eliminarInstrumento(instrumentoActual)
                }
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentosViewHolder {
        // attachToRoot is false because the RecyclerView adds the view to the parent itself.
        val v = LayoutInflater.from(context).inflate(R.layout.holder_cancion_item, parent, false)
        return InstrumentosViewHolder(v)
    }
    
    override fun getItemCount(): Int {
        // The count includes the placeholder entry, since it is stored in the same list as the
        // songs.
        return instrumentos.size
    }
    
    override fun onBindViewHolder(holder: InstrumentosViewHolder, position: Int) {
        if (!listaHolders.contains(holder)) listaHolders.add(holder)
        if (position != itemCount) {
            val mInstrumentoObtenido = instrumentos[position]
            holder.configurarVideos(mInstrumentoObtenido, position)
        }
    }
}
