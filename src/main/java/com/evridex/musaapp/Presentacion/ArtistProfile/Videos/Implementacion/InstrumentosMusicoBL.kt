/*
 * Adds or removes video URLs on the signed-in artist's record through RepoArtistaPerfil, tagging
 * each call and passing this object as the callback. Of the replies, only a "NoInternet" failure
 * is forwarded to the IInstrumentosMusicoListener. Successes and updates end here.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

class InstrumentosMusicoBL(val context: Context, val listener: IInstrumentosMusicoListener): IInstrumentosMusicoBL,IProductionListener
{
    //Instanciar repositorio
    val repoArtistaPerfil: RepoArtistaPerfil = RepoArtistaPerfil(context)
    val fbAuth: FirebaseAuth = FirebaseAuth.getInstance()

    //Eliminar video del artista
    override fun eliminarVideo(urlVideo: ArrayList<String>) {
        //Obtener id de usuario
        val uid: String = fbAuth.currentUser!!.uid

        // Needs a signed-in Firebase user; otherwise the !! throws before the repository is
        // called.
        repoArtistaPerfil.eliminarVideo(uid,urlVideo,this as IProductionListener,"eliminarVideo")
    }

    //Finalizar listeners
    override fun stopListener() {
        repoArtistaPerfil.stopListener()
    }

    //Agregar video al artista
    override fun agregarVideo(urlVideo: ArrayList<String>) {
        //Obtener id
        val uid: String = fbAuth.currentUser!!.uid

        repoArtistaPerfil.agregarVideo(uid,urlVideo,this as IProductionListener,"agregarVideo")
    }

    // Empty, so the success of "eliminarVideo" or "agregarVideo" never reaches the listener.
    override fun exito(etiqueta: String?, objeto: Any?) {

    }

    override fun falla(etiqueta: String?) {
        //Error de internet
        if(etiqueta == "NoInternet")
        {
            listener.errorInternet()
        }
    }

    // Updates pushed by the repository are discarded.
    override fun actualizacion(etiqueta: String?, objeto: Any?) {

    }
}
