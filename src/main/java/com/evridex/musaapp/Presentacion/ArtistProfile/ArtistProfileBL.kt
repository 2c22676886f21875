/*
 * Manages the signed-in artist's profile: loading data, adding or editing band members with
 * photos, changing the profile photo and saving social links. Each repository call passes this
 * object and a string tag, and exito chains the next step by tag, so state needed later is kept in
 * lateinit fields between callbacks. A member save runs as a repository write, then a photo
 * upload, a document lookup and a database photo update. A profile photo upload is followed by a
 * database write and a Firebase user update.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile

import android.content.Context
import android.net.Uri

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Integrantes
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

import java.util.UUID

/*
    This class implements the Business logic interface
 */
class ArtistProfileBL (val context : Context, val listener : IArtistProfileListener) : IArtistProfileBL {

    val repoArtist : RepoArtistaPerfil = RepoArtistaPerfil(context)
    val fbAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * These four fields carry values across asynchronous callbacks; reading one before the step
     * that sets it throws UninitializedPropertyAccessException.
     */
    lateinit var idFoto : String
    lateinit var uri : Uri
    lateinit var docum : String
    lateinit var urlF : Uri

    override fun stopListener() {
        repoArtist.stopListener()
    }

    override fun getArtistData() {
        val uid = fbAuth.currentUser!!.uid
        repoArtist.getArtistData(uid, this, "getArtistInfo")
    }

    override fun agregarIntegrantes(nombre : String, especialidad : String, urlFoto: String) {
        val uid = fbAuth.currentUser!!.uid
        uri = Uri.parse(urlFoto)
        // A fresh random id names the member photo, and the upload step later reuses it.
        idFoto = UUID.randomUUID().toString()
        repoArtist.agregarIntegrantes(uid, nombre, especialidad, urlFoto, idFoto, this, "agregarIntegrantes")
    }

    override fun editarIntegrantes(nombre: String, especialidad: String, urlFoto: String, idFotoDoc: String, idDocum: String) {
        val uid = fbAuth.currentUser!!.uid
        uri = Uri.parse(urlFoto)
        // Editing reuses the member's existing photo id instead of generating one.
        idFoto = idFotoDoc
        repoArtist.editarIntegrante(uid, nombre, especialidad, urlFoto, idFotoDoc, idDocum,this, "editarIntegrante")
    }

    override fun cambiarFoto(uri: Uri) {
        val uid = fbAuth.uid
        repoArtist.cambiarFotoPerfil(uid, uri, this, "cambiarFoto")
    }

    fun fotoIntegrante(uri: Uri, uidFoto: String) {
        val uid = fbAuth.uid
        docum = uidFoto
        repoArtist.cambiarFotoIntegrate(uid, uri, uidFoto, this, "cambiarFotoIntegrante")
    }

    fun buscarFotoDoc() {
        val uid = fbAuth.uid
        repoArtist.buscarFoto(uid, docum, this, "buscarDoc")
    }

    fun cambiarFotoIntegranteDB(uri: Uri, integrante: ArrayList<Integrantes>) {
        val uid = fbAuth.uid
        // Uses only the first match, so an empty list throws IndexOutOfBoundsException.
        repoArtist.cambiarFotoIntegrateDB(uid, uri, integrante[0].uidDocumento, docum, this, "cambiarFotoDBIntegrante")
    }

    fun cambiarFotoDB(uri: Uri) {
        val uid = fbAuth.uid
        repoArtist.cambiarFotoPerfilDB(uid, uri, this, "cambiarFotoDB")
    }

    fun actualizarUsFirebase(uri: Uri) {
        val user = fbAuth.currentUser!!
        val profileUpdates = Artista()
        profileUpdates.urlFotoPerfil = uri.toString()

        // Shares the cambiarFotoDB tag with the database write, and exito takes no further step
        // for that tag.
        repoArtist.actualizarUsFB(user, profileUpdates,this,"cambiarFotoDB")
    }

    override fun agregarRedes(
        redes: MutableMap<String, String>,
        redFacebook: String?,
        redYoutube: String?,
        redInstagram: String?
    ) {
        val uid = fbAuth.currentUser!!.uid
        repoArtist.agregarRedes(uid, redes, redFacebook, redYoutube, redInstagram, this, "agregarRedes")

    }

    override fun exito(etiqueta: String?, objeto: Any?) {
        when(etiqueta) {
            "getArtistInfo" -> {
                listener.getArtist(objeto as Artista)
            }
            "agregarIntegrantes" -> {
                // Runs after the member record is written, uploading the photo from the uri and id
                // stored in agregarIntegrantes.
                fotoIntegrante(uri, idFoto)
            }
            "cambiarFotoIntegrante" -> {
                // Keeps the uploaded photo's Uri for the database update after the lookup returns.
                urlF = objeto as Uri
                buscarFotoDoc()
            }
            "buscarDoc" -> {
                cambiarFotoIntegranteDB(urlF, objeto as ArrayList<Integrantes>)
            }
            "editarIntegrante" -> {
                fotoIntegrante(uri, idFoto)
            }
            "cambiarFoto" -> {
                // Shadows the uri field, and the uploaded location goes to both the database and
                // the Firebase user.
                val uri = objeto as Uri
                cambiarFotoDB(uri)
                actualizarUsFirebase(uri)
            }
        }

    }

    override fun falla(etiqueta: String?) {
        when(etiqueta) {
            "NoInternet" -> {
                listener.errorInternet()
            }
        }
    }

    override fun actualizacion(etiqueta: String?, objeto: Any?) {
        when(etiqueta) {
            "getArtistInfo" -> {
                listener.getArtist(objeto as Artista)
            }
        }
    }
}
