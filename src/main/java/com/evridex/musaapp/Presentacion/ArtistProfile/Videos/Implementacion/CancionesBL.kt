/*
 * Runs song operations for the signed-in user through RepoArtistaPerfil, passing itself as the
 * callback along with a tag string for each request. Results come back through exito, falla and
 * actualizacion, which switch on that tag. Only "traerCanciones" results are forwarded to
 * ICancionesListener, as a song list, and only "NoInternet" failures, as errorInternet. The
 * outcomes of add, edit and delete are not forwarded. stopListener is passed straight to the
 * repository.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.ArtistaCancion
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

class CancionesBL(val context: Context, val listener: ICancionesListener) : ICancionesBL {
    val repoArtistaPerfil = RepoArtistaPerfil(context)
    val fbAuth: FirebaseAuth = FirebaseAuth.getInstance()
    override fun agregarCancion(cancion: ArtistaCancion) {
        // The !! throws if no user is signed in, so this and every other operation here must only
        // run after sign-in.
        val uid = fbAuth.currentUser!!.uid
        repoArtistaPerfil.agregarCancion(uid,cancion,this,"AgregarCancion")
    }

    override fun eliminarCancion(cancion: ArtistaCancion) {
        val uid = fbAuth.currentUser!!.uid
        repoArtistaPerfil.eliminarCancion(uid,cancion,this,"eliminarCancion")
    }

    override fun editarCancion(cancion: ArtistaCancion) {
        val uid = fbAuth.currentUser!!.uid
        repoArtistaPerfil.editarCancion(uid,cancion,this,"editarCancion")
    }

    override fun stopListener() {
        repoArtistaPerfil.stopListener()
    }

    override fun cancionesLista() {
        val uid = fbAuth.currentUser!!.uid
        repoArtistaPerfil.traerCanciones(uid,this,"traerCanciones")
    }

    override fun exito(etiqueta: String?, objeto: Any?) {
        when(etiqueta){
            "traerCanciones" -> {
                // Unchecked cast: it throws ClassCastException if the repository returns any other
                // type for this tag.
                val instrumentosCancion = objeto as java.util.ArrayList<ArtistaCancion>
                listener.cancionesLista(instrumentosCancion)
            }
        }
    }

    override fun falla(etiqueta: String?) {
        when(etiqueta){
            "NoInternet" -> {
                listener.errorInternet()
            }
        }
    }

    /**
     * Handles the same tag in the same way as exito, so both the first result and later updates
     * reach cancionesLista.
     */
    override fun actualizacion(etiqueta: String?, objeto: Any?) {
        when(etiqueta){
            "traerCanciones" -> {
                val instrumentosCancion = objeto as java.util.ArrayList<ArtistaCancion>
                listener.cancionesLista(instrumentosCancion)
            }
        }
    }
}
