/*
 * Links an IVideosView to a VideosBL. It passes stop, add and remove calls straight through to the
 * BL, and gets the BL's callbacks through AccionesVideo, which forwards only errorInternet to the
 * view.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.IVideosView

class VideosPresenter(val context: Context, val view: IVideosView) : IVideosPresenter {
    val videoBL: IVideosBL
    val vista: IVideosView

    init {
        // The BL is created with its repository as soon as the presenter is built.
        this.videoBL = VideosBL(context, AccionesVideo())
        this.vista = view
    }

    override fun stopListener() {
        videoBL.stopListener()
    }

    override fun eliminarVideo(urlVideo: ArrayList<String>) {
        videoBL.eliminarVideo(urlVideo)
    }

    override fun agregarVideo(urlVideo: ArrayList<String>) {
        videoBL.agregarVideo(urlVideo)
    }

    /**
     * It is an inner class so it can reach the enclosing presenter's vista.
     */
    inner class AccionesVideo : IVideosListener {
        override fun eliminarVideo(artista: Artista) {

        }

        override fun agregarVideo(artista: Artista) {

        }

        override fun errorInternet() {
            vista.errorInternet()
        }
    }
}
