/*
 * Sends video add and remove requests from the genre view straight to a GenerosMusicoBL and routes
 * that layer's callbacks back through the inner AccionesGeneros listener, which reaches the outer
 * view, so a connectivity error ends in view.errorInternet.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.Generos.Interfaces.IGenerosMusicoView

class GenerosMusicoPresenter constructor(val context: Context, val view: IGenerosMusicoView) : IGenerosMusicoPresenter {


    /**
     * Each presenter builds its own business layer, wired to a listener bound to this presenter's
     * view.
     */
    val videoBL: IGenerosMusicoBL = GenerosMusicoBL(context, AccionesGeneros())
    val vista: IGenerosMusicoView = view

    override fun stopListener() {
        videoBL.stopListener()
    }

    override fun agregarVideo(urlVideo: java.util.ArrayList<String>) {
        videoBL.agregarVideo(urlVideo)
    }

    override fun eliminarVideo(urlVideo: java.util.ArrayList<String>) {
        videoBL.eliminarVideo(urlVideo)
    }

    inner class AccionesGeneros : IGenerosMusicoListener{
        override fun agregarVideo(artista: Artista) {

        }

        override fun eliminarVideo(artista: Artista) {

        }

        override fun errorInternet() {
            view.errorInternet()
        }

    }
}
