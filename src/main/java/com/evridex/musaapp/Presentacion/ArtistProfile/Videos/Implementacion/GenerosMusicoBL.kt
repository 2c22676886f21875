/*
 * Adds or removes video URL lists for the signed-in user through RepoArtistaPerfil, tagging each
 * request. Of all the callbacks, only a "NoInternet" failure reaches IGenerosMusicoListener. exito
 * and actualizacion are empty, so the listener never receives a confirmation.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

import java.util.ArrayList

class GenerosMusicoBL(val context: Context, val listener: IGenerosMusicoListener) : IGenerosMusicoBL{
    val repoArtistaPerfil = RepoArtistaPerfil(context)
    val fbAuth: FirebaseAuth = FirebaseAuth.getInstance()

    override fun eliminarVideo(urlVideo: ArrayList<String>) {
        // The !! throws if no user is signed in. agregarVideo relies on the same precondition.
        val uid = fbAuth.currentUser!!.uid
        repoArtistaPerfil.eliminarVideo(uid,urlVideo, this,"eliminarVideo")
    }

    override fun stopListener() {
        repoArtistaPerfil.stopListener()
    }

    override fun agregarVideo(urlVideo: ArrayList<String>) {
        val uid = fbAuth.currentUser!!.uid
        repoArtistaPerfil.agregarVideo(uid,urlVideo, this,"agregarVideo")
    }

    /**
     * Results for both tags are dropped here, so callers get no completion signal.
     */
    override fun exito(etiqueta: String?, objeto: Any?) {
    }

    override fun falla(etiqueta: String?) {
        when (etiqueta){
            "NoInternet" -> {
                listener.errorInternet()
            }
        }
    }

    override fun actualizacion(etiqueta: String?, objeto: Any?) {
    }
}
