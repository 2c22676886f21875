/*
 * Handles the signed-in artist's musical styles. Each request reads the uid from FirebaseAuth and
 * calls RepoArtistaPerfil with this object as the callback and a string tag. The repository
 * answers through exito, falla or actualizacion, which route on that tag to the listener. A tag
 * must match a when branch exactly, or the result is dropped. The agregarEstilo and editarEstilo
 * tags have no branch here, so saving styles sends no event to the listener.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

class ArtistaEstilosBL(context: Context, listener: IArtistaEstilosListener) : IArtistaEstilosBL {

    val context = context
    val listener = listener
    val repoArtist = RepoArtistaPerfil(context)
    val fbAuth: FirebaseAuth

    lateinit var generos: ArrayList<String>
    lateinit var ciudad: String
    lateinit var nombreArtistico: String
    var calificacion = 0.0
    lateinit var urlFoto: String

    lateinit var genero: String


    init {
        this.fbAuth = FirebaseAuth.getInstance()
    }


    override fun stopListener() {
        repoArtist.stopListener()
    }

    override fun informacionArtista() {
        // currentUser is forced with !!, so this throws when no user is signed in; call it only
        // after login.
        val id = fbAuth.currentUser!!.uid
        repoArtist.getArtistData(id, this, "getArtistInfo")
    }

    override fun traerGenerosLista() {
        repoArtist.getListGenre(this, "getGeneros")
    }

    override fun agregarEstilo(generos: ArrayList<String>) {
        val id = fbAuth.currentUser!!.uid
        this.generos = generos
        repoArtist.agregarEstilo(id, generos, this, "agregarEstilo")
    }

    override fun editarEstilo(generos: ArrayList<String>, genero: String) {
        val id = fbAuth.currentUser!!.uid
        this.generos = generos
        this.genero = genero
        // Editing reuses the repository's agregarEstilo with the whole new list; only the tag
        // differs from an add.
        repoArtist.agregarEstilo(id, generos, this, "editarEstilo")
    }

    override fun informacionMusico(calificacion: Double, nombreArtistico: String, urlFoto: String, city: String) {
        this.calificacion = calificacion
        this.nombreArtistico = nombreArtistico
        this.urlFoto = urlFoto
        this.ciudad = city
    }

    override fun exito(etiqueta: String?, objeto: Any?) {
        when (etiqueta) {
            "getArtistInfo" -> {
                listener.informacion(objeto as Artista)
            }
            "getGeneros" -> {
                listener.generosListado(objeto as Recursos)
            }
        }
    }

    override fun falla(etiqueta: String?) {
        when (etiqueta) {
            "NoInternet" -> {
                listener.errorInternet()
            }
        }
    }

    /**
     * For getArtistInfo, both exito and actualizacion call informacion, so the listener may
     * receive the artist more than once.
     */
    override fun actualizacion(etiqueta: String?, objeto: Any?) {
        when (etiqueta) {
            "getArtistInfo" -> {
                listener.informacion(objeto as Artista)
            }
        }
    }
}
