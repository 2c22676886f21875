/*
 * Shows instrument names in a RecyclerView, one button per entry, and reports taps to an
 * AdaptadorListener. Each bound row is set up by its view holder: a non-empty name becomes a dark
 * button with edit and delete controls, while an empty string in the first or last position
 * becomes a dashed add button. The adapter never changes the list itself; the listener gets
 * positions and names and decides what to do.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.R

import kotlinx.android.synthetic.main.holder_instrumento_item.view.*

import java.util.ArrayList

class InstrumentosAdapter(
    private val context: Context,
    val listener: AdaptadorListener,
    private val instrumentos: ArrayList<String>
) : RecyclerView.Adapter<InstrumentosAdapter.InstrumentosViewHolder>(){

    /**
     * Each distinct holder is recorded once, so the size is bounded by how many holders
     * RecyclerView creates, not by the number of binds.
     */
    private val listaHolders = ArrayList<InstrumentosViewHolder>()

    /**
     * Implemented by the host; the edit and delete callbacks receive the adapter position that was
     * bound to the tapped row.
     */
    interface AdaptadorListener{
        fun editarInstrumento(posicion: Int, instrumentoActual: String)
        fun eliminarInstrumento(instrumento: Int)
        fun agregarInstrumento()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentosViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.holder_instrumento_item, parent, false)
        return InstrumentosViewHolder(v)
    }

    override fun onBindViewHolder(holder: InstrumentosViewHolder, position: Int) {

        // The contains check keeps a recycled holder from being added a second time.
        if (!listaHolders.contains(holder)) listaHolders.add(holder)

        if(position != itemCount){
            val instrumento = instrumentos[position]
            holder.configurarVideos(instrumento, position)
        }

    }

    /**
     * The count is just the list size, so an add slot exists only if the caller puts an empty
     * string in the list.
     */
    override fun getItemCount() = instrumentos.size


    inner class InstrumentosViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Both fields are overwritten on every bind, so the click lambdas set up below act on the
         * row's latest values.
         */
        private var pos = 0
        var instrumentoActual = ""

        /**
         * Example: with ["Guitarra", ""] position 1 takes the add branch and position 0 the named
         * branch; an empty string in the middle, such as index 1 of ["A", "", "B"], fails both
         * tests and is drawn as a blank dark button with edit and delete.
         */
        fun configurarVideos(miInstrumento: String, pos: Int) {

            this.pos = pos
            this.instrumentoActual = miInstrumento

            // An empty entry at the end (or at the start) acts as the "add instrument" button
            if((instrumentoActual.isEmpty() && pos == instrumentos.size-1) || (instrumentoActual == "" && pos == 0)){

                itemView.instrumentoBoton.visibility = View.VISIBLE
                // Text is cleared so the hint shows, since a recycled holder may still hold an
                // earlier name.
                itemView.instrumentoBoton.text = ""
                itemView.btnEliminarInstrumento.visibility = View.GONE
                // The delete listener is removed so a recycled add row cannot report a delete for
                // an old position.
                itemView.btnEliminarInstrumento.setOnClickListener(null)
                itemView.instrumentoBoton.background = itemView.resources.getDrawable(R.drawable.formato_boton_linea_punteada_instrumentos)
                itemView.instrumentoBoton.hint = itemView.resources.getString(R.string.artprofile_instrumentsNew)
                itemView.instrumentoBoton.setPadding(15,0,15,0)
                itemView.editIns.visibility = View.INVISIBLE

                itemView.instrumentoBoton.setOnClickListener {
                    listener.agregarInstrumento()
                }

            }else{

                itemView.instrumentoBoton.text = instrumentoActual
                itemView.instrumentoBoton.background = itemView.resources.getDrawable(R.drawable.formato_botones_negros)


                // The drawable's concrete type varies, so the color is set through whichever API
                // that class offers; any other type keeps its own color.
                val shape = itemView.instrumentoBoton.background
                if (shape is ShapeDrawable) {

                    shape.paint.color = itemView.resources.getColor(R.color.color_negro_al_75)
                } else if (shape is GradientDrawable) {

                    shape.setColor(itemView.resources.getColor(R.color.color_negro_al_75))
                } else if (shape is ColorDrawable) {

                    shape.color = itemView.resources.getColor(R.color.color_negro_al_75)
                }

                // The same color is also applied to the button's text paint.
                itemView.instrumentoBoton.paint.color = itemView.resources.getColor(R.color.color_negro_al_75)

                itemView.editIns.visibility = View.VISIBLE
                itemView.btnEliminarInstrumento.visibility = View.VISIBLE

                // Passes the bound position and name so the host can edit that entry.
                itemView.instrumentoBoton.setOnClickListener {
                    listener.editarInstrumento(pos, instrumentoActual)
                }

                // Only the position is reported on delete.
                itemView.btnEliminarInstrumento.setOnClickListener{
                    listener.eliminarInstrumento(pos)
                }
            }
        }
    }
}
