/*
 * Shows a list of strings in a RecyclerView, one row each, using a row layout with a single
 * TextView. RecyclerView inflates rows through onCreateViewHolder, and for each position
 * onBindViewHolder hands the string at that index to the holder, which writes it into the row.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.Generos.Implementacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.R

class GenerosAdapter(
    private val context: Context, private val listener: AdaptadorListener,
    private val generos: ArrayList<String>
) :
    RecyclerView.Adapter<GenerosAdapter.GenerosViewHolder>() {

    /**
     * Gathers every holder bound so far; the contains check keeps each holder in once, even when
     * it is recycled for another position.
     */
    private val listaHolders = ArrayList<GenerosViewHolder>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenerosViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.holder_frame_generos_instrumentos_musico, parent, false)
        return GenerosViewHolder(view)
    }

    override fun onBindViewHolder(holder: GenerosViewHolder, position: Int) {
        if (!listaHolders.contains(holder)) {
            listaHolders.add(holder)
        }
        if (position != itemCount) {
            val miVideo = generos[position]
            holder.configurarVideos(miVideo, position)
        }
    }

    override fun getItemCount(): Int {
        return generos.size
    }

    inner class GenerosViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private var videoActual: String = ""
        private var pos: Int = 0

        /**
         * Keeps the position and string, then finds the TextView on every bind and sets its text.
         */
        fun configurarVideos(miVideo: String, pos: Int) {
            this.pos = pos
            videoActual = miVideo

            val tvDescripcionGE = itemView.findViewById<TextView>(R.id.tv_gen_ins)

            tvDescripcionGE.text = videoActual

        }

    }

    interface AdaptadorListener {
        fun agregarVideo()
    }
}
