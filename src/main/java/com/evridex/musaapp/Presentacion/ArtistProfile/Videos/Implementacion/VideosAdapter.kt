/*
 * Shows an artist's video links as tiles in a RecyclerView and reports tile taps to an
 * AdaptadorListener. On each bind, configurarVideos picks one of two layouts. An empty string in
 * the last position becomes an "add video" slot. Any other string becomes a thumbnail tile: an id
 * is pulled from the string and passed to configurarAgregar, which loads the thumbnail and hides
 * the add widgets. Tapping play reports that extracted id, while tapping delete reports the full
 * stored string.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.R
import com.evridex.musaapp.Utilidades.loadVideoThumbnail

class VideosAdapter (private val context: Context, val listener: AdaptadorListener, private val videos: ArrayList<String>) :
        RecyclerView.Adapter<VideosAdapter.VideosViewHolder>() {
    /**
     * Gets each distinct holder the first time it is bound; the contains check keeps out
     * duplicates.
     */
    private lateinit var listaHolders: ArrayList<VideosViewHolder>

    init {
        this.listaHolders = ArrayList()
    }

    inner class VideosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var pos: Int = 0
        var videoActual: String = ""
        /**
         * Set by configurarAgregar and read when play is tapped, so the tap reports the id from
         * this holder's latest bind.
         */
        var idVideo: String = ""

        fun configurarAgregar(url: List<String>) {
            idVideo = url[url.size - 1]
            itemView.findViewById<ImageView>(R.id.videoImage).loadVideoThumbnail(idVideo)
            itemView.findViewById<ImageView>(R.id.videoImage).setBackgroundResource(R.color.color_transparente)
            itemView.findViewById<ImageView>(R.id.videoVer).setImageResource(R.drawable.ic_boton_play_gris_videos)
            itemView.findViewById<ImageView>(R.id.videoVer).layoutParams.height = 100
            itemView.findViewById<ImageView>(R.id.videoVer).layoutParams.width = 100
            itemView.findViewById<TextView>(R.id.agregarVideo).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.videoAniadir).visibility = View.INVISIBLE
        }

        /**
         * Each branch sets every widget it uses, along with its click listener, because recycled
         * holders keep state from their previous item.
         */
        fun configurarVideos(miVideo: String, pos: Int) {
            this.pos = pos
            this.videoActual = miVideo

            // An empty last entry is shown as the "add video" slot
            if (videoActual.isEmpty() && pos == videos.size - 1) {
                // The play listener is cleared and delete is disabled so a recycled tile cannot
                // act on a video it showed before.
                itemView.findViewById<ImageView>(R.id.videoImage)
                        .setBackgroundResource(R.drawable.formato_boton_linea_punteada_videos)
                itemView.findViewById<ImageView>(R.id.videoImage).setImageDrawable(null)
                itemView.findViewById<ImageView>(R.id.videoVer).setImageDrawable(null)
                itemView.findViewById<ImageView>(R.id.videoVer).setOnClickListener(null)
                itemView.findViewById<ImageView>(R.id.videoEliminar).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.videoEliminar).isEnabled = false
                itemView.findViewById<ImageView>(R.id.videoAniadir).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.agregarVideo).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.videoAniadir).setImageResource(R.drawable.agregar_gris)
                itemView.findViewById<ImageView>(R.id.videoAniadir).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                listener.agregarVideo()
                            }
                        }
                )
            } else {
                // A value with no "=" is treated as a path, and its last "/" segment is used as
                // the id.
                if (!videoActual.contains("=")) {
                    configurarAgregar(videoActual.split("/"))
                } else {
                    // Query-style value: the id is the "v" parameter wherever it stands, e.g.
                    // "https://www.youtube.com/watch?v=abc123&t=30" gives "abc123"; without one
                    // ("https://youtu.be/abc123?t=30") it is the last path segment.
                    val enlace = Uri.parse(videoActual)
                    configurarAgregar(listOf(enlace.getQueryParameter("v") ?: enlace.lastPathSegment ?: ""))
                }
                itemView.findViewById<ImageView>(R.id.videoEliminar).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.videoEliminar).isEnabled = true
                // Delete passes the full stored string rather than the extracted id, so the
                // listener gets the same value that is held in the list.
                itemView.findViewById<ImageView>(R.id.videoEliminar).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                listener.eliminarVideo(videoActual)
                            }
                        }
                )
                itemView.findViewById<ImageView>(R.id.videoVer).setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                listener.verVideo(idVideo)
                            }
                        }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.holder_video_item, parent, false)
        return VideosViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideosViewHolder, position: Int) {
        // contains is a linear scan over every holder collected so far.
        if (!this.listaHolders.contains(holder)) this.listaHolders.add(holder)
        if (position != itemCount) {
            val dato: String = videos.get(position)
            holder.configurarVideos(dato, position)
        }
    }

    /**
     * The count includes the trailing empty add slot when the list has one.
     */
    override fun getItemCount(): Int {
        return videos.size
    }

    interface AdaptadorListener {
        fun agregarVideo()
        fun eliminarVideo(url: String)
        fun verVideo(url: String)
    }
}
