/*
 * Sits between the artist profile screen and its business layer. Each presenter call is handed
 * straight to an ArtistProfileBL built in init. Results come back through the inner
 * AccionesListener, which passes artist data, a photo Uri or a lost-connection signal to the view.
 * The presenter keeps no state of its own beyond the context, the view and the business layer
 * reference.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile

import android.content.Context
import android.net.Uri

import com.evridex.musaapp.Modelos.Artista

class ArtistProfilePresenter(context: Context, view: IArtistProfileView) : IArtistProfilePresenter {

    private val artistProfileBL: IArtistProfileBL
    val context: Context = context
    val view: IArtistProfileView = view


    init {
        // AccionesListener is an inner class, so it can reach this presenter's view. The business
        // layer gets it once here and reports its results through it.
        this.artistProfileBL = ArtistProfileBL(context, AccionesListener())
    }

    override fun getArtistData() {
        artistProfileBL.getArtistData()
    }

    override fun cambiarFoto(uri: Uri) {
        artistProfileBL.cambiarFoto(uri)
    }

    override fun stopListener() {
        artistProfileBL.stopListener()
    }

    override fun agregarRedes(redes: MutableMap<String, String>, redFacebook: String?, redYoutube: String?, redInstagram: String?) {
        artistProfileBL.agregarRedes(redes,redFacebook, redYoutube,redInstagram)
    }

    override fun agregarIntegrantes(nombre: String, especialidad: String, urlFoto: String) {
        artistProfileBL.agregarIntegrantes(nombre, especialidad, urlFoto)
    }

    override fun editarIntegrantes(nombre: String, especialidad: String, urlFoto: String, idFotoDoc: String, idDocum: String) {
        artistProfileBL.editarIntegrantes(nombre, especialidad, urlFoto, idFotoDoc, idDocum)
    }

    inner class AccionesListener : IArtistProfileListener {

        override fun goToInfo() {
        }

        override fun goToInstruments() {
        }

        override fun goToVideos() {

        }

        override fun goToPayments() {
        }

        override fun goToEditPayments() {
        }

        /**
         * Hands the loaded Artista to the view unchanged; the presenter does no formatting of its
         * own.
         */
        override fun getArtist(artist: Artista) {
            view.showArtistProfileInfo(artist)
        }

        override fun verFoto(uri: Uri) {
            view.verFoto(uri)
        }

        override fun errorInternet() {
            view.errorInternet()
        }
    }


}
