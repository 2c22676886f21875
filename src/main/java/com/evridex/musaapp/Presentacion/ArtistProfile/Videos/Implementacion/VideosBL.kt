/*
 * Sends add and remove requests for the signed-in artist's video list to RepoArtistaPerfil, keyed
 * by the Firebase user's uid. Each request is tagged with its operation name. Results come back
 * through the IProductionListener callbacks, and of those, only a "NoInternet" failure is passed
 * on to the IVideosListener.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

class VideosBL (val context: Context, val listener: IVideosListener) : IVideosBL, IProductionListener {
    val repoArtistaPerfil: RepoArtistaPerfil
    val fbAuth: FirebaseAuth

    init {
        repoArtistaPerfil = RepoArtistaPerfil(context)
        fbAuth = FirebaseAuth.getInstance()
    }

    override fun eliminarVideo(urlVideo: ArrayList<String>) {
        // Needs a signed-in user: the !! throws when currentUser is null.
        val idArtista: String = fbAuth.currentUser!!.uid
        repoArtistaPerfil.eliminarVideo(idArtista, urlVideo, this, "eliminarVideo")
    }

    override fun agregarVideo(urlVideo: ArrayList<String>) {
        val idArtista: String = fbAuth.currentUser!!.uid
        repoArtistaPerfil.agregarVideo(idArtista, urlVideo, this, "agregarVideo")
    }

    override fun stopListener() {
        repoArtistaPerfil.stopListener()
    }

    override fun exito(etiqueta: String?, objeto: Any?) {

    }

    override fun actualizacion(etiqueta: String?, objeto: Any?) {

    }

    /**
     * Failure tags other than "NoInternet" are ignored.
     */
    override fun falla(etiqueta: String?) {
        when(etiqueta) {
            "NoInternet" -> {
                listener.errorInternet()
            }
        }
    }
}
