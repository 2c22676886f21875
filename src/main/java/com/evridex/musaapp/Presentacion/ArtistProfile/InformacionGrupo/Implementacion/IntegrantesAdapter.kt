/*
 * RecyclerView adapter that binds each Integrante to a holder_integrante_item card.
 * onBindViewHolder passes both the item and its position to configurarIntegrante, which needs the
 * position to find the last slot. An entry whose nombre is null in that slot is drawn as an
 * "Agregar" tile with its own click handler. Every other entry loads its photo with Glide and
 * shows nombre and especialidad, and a tap on the photo goes to listener.eliminar. The list is the
 * caller's own ArrayList and is read on each bind.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evridex.musaapp.Modelos.Integrante
import com.evridex.musaapp.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Shows the group's members. An empty Integrante in the last position becomes the "add member"
 * tile. Clicks are passed to listener.
 */
class IntegrantesAdapter(
    private val context: Context,
    val listener: AdaptadorListener,
    private val integrantes: ArrayList<Integrante>,
    origen: String
) : RecyclerView.Adapter<IntegrantesAdapter.IntegrantesViewHolder>() {

    /**
     * Callbacks for the hosting screen. configurarIntegrante itself calls only eliminar.
     */
    interface AdaptadorListener {
        fun agregarIntegrante()
        fun editar(url: String)
        fun eliminar(integrante: Integrante)
    }

    inner class IntegrantesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Lets code that holds only the view holder reach its adapter.
         */
        val adapter: IntegrantesAdapter
            get() = this@IntegrantesAdapter

        fun configurarIntegrante(integrante: Integrante, pos: Int) {
            val foto = itemView.findViewById<CircleImageView>(R.id.profile_image_artista_destacado_frame_favoritos)
            // Un último integrante vacío se muestra como botón para agregar
            if (integrante.nombre == null && pos == integrantes.size - 1) {
                foto.setImageResource(R.drawable.agregar_gris)
                itemView.findViewById<TextView>(R.id.tvMusico).text = "Agregar"
                itemView.findViewById<TextView>(R.id.tvEspecialidad).text = ""
                // Each branch sets its own listener on the photo, so a recycled holder never keeps
                // the previous item's click.
                foto.setOnClickListener(ConfigurarIntegrantesClickListener(this))
            } else {
                // The placeholder shows while the photo loads, and the same image stays if the
                // load fails.
                val options = RequestOptions()
                        .placeholder(R.drawable.ic_perfil_sin_foto)
                        .error(R.drawable.ic_perfil_sin_foto)
                Glide.with(context).load(integrante.urlFotoPerfil).apply(options).into(foto)
                itemView.findViewById<TextView>(R.id.tvMusico).text = integrante.nombre
                itemView.findViewById<TextView>(R.id.tvEspecialidad).text = integrante.especialidad
                // Tapping a member offers to edit or delete it.
                foto.setOnClickListener { listener.eliminar(integrante) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntegrantesViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.holder_integrante_item, parent, false)
        return IntegrantesViewHolder(view)
    }

    override fun onBindViewHolder(holder: IntegrantesViewHolder, position: Int) {
        holder.configurarIntegrante(integrantes[position], position)
    }

    override fun getItemCount(): Int {
        // Counts the add tile too, since it is an entry in the list.
        return integrantes.size
    }
}
