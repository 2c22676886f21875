/*
 * A RecyclerView adapter that shows the song and author of each ArtistaCancion, one per row, using
 * the holder_frame_canciones_contratar layout. The item count is the current size of the list
 * passed in. Each holder it binds is stored once in listaHolders. The inner holder keeps the bound
 * item and its position, and it fills the two TextViews on each bind.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.Modelos.ArtistaCancion
import com.evridex.musaapp.R

class InstrumentosMusicoAdapter(private val context: Context, private val listener: AdaptadorListener, private val videos: ArrayList<ArtistaCancion>) : RecyclerView.Adapter<InstrumentosMusicoAdapter.InstrumentosMusicosViewHolder>()
{
    //Lista de holders
    private val listaHolders:ArrayList<InstrumentosMusicosViewHolder> = ArrayList()

    //Interfas- traer metodos del modalBotton wn la vista
    interface AdaptadorListener
    {
        fun agregarVideo()
    }

    //Metodo que crea holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentosMusicosViewHolder
    {
        // Passing parent with false gives the row the RecyclerView's layout params but leaves
        // attaching the view to RecyclerView.
        val view: View = LayoutInflater.from(context).inflate(R.layout.holder_frame_canciones_contratar, parent, false)
        return InstrumentosMusicosViewHolder(view)
    }


    //Metodo sobre escrito
    override fun onBindViewHolder(holder: InstrumentosMusicosViewHolder, position: Int)
    {
        // RecyclerView reuses holders, so this list grows only to the number of distinct holders
        // created, not the number of items shown.
        if(!listaHolders.contains(holder))
        {
            listaHolders.add(holder)
        }
        if(position != itemCount)
        {
            // With three songs, getItemCount returns 3 and positions 0 to 2 index straight into
            // videos.
            val miVideo:ArtistaCancion = videos[position]
            holder.configurarVideos(miVideo,position)
        }

    }

    //Clase view holder
    inner class InstrumentosMusicosViewHolder: RecyclerView.ViewHolder
    {
        //Variables de clase
        private var pos: Int = 0
        // Set only by configurarVideos, so reading it before the first bind throws
        // UninitializedPropertyAccessException.
        private lateinit var videoActual:ArtistaCancion

        //Constructor
        constructor(itemView: View):super(itemView){}

        //Metodo que muestra cancion y autor del video
        fun configurarVideos(miVideo: ArtistaCancion, pos: Int)
        {
            //Variables de clase
            this.pos = pos
            this.videoActual = miVideo

            // The views are looked up again on every bind instead of being cached in the holder.
            itemView.findViewById<TextView>(R.id.tvCancion).text = videoActual.cancion

            itemView.findViewById<TextView>(R.id.tvAutor).text = videoActual.autor
        }
    }

    //Metodo que retorna el itemCount
    override fun getItemCount(): Int
    {
        //Variables
        var item: Int = 0
        item = videos.size
        return item
    }
}
