/*
 * Connects the artist info view to the profile logic. View requests go down to
 * ProfileInfoFragmentBL, and its results come back through the inner InfoArtista listener, which
 * forwards each one to the view.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.ArtistaDash
import com.evridex.musaapp.Presentacion.ArtistDash.Perfil.IArtistInfoFragmentView

class ProfileInfoFragmentPresenter(context: Context, val view: IArtistInfoFragmentView) : IProfileInfoFragmentPresenter {

    val profileBL: IProfileInfoFragmentBL = ProfileInfoFragmentBL(context, InfoArtista())

    override fun informacionArtista() {
        profileBL.artistaDatos()
    }

    override fun stopListener() {
        profileBL.stopListener()
    }

    override fun pedirToken() {
        profileBL.pedirToken()
    }


    /**
     * Inner so it can reach the presenter's view; the logic holds this instance as its only
     * listener.
     */
    inner class InfoArtista : IPerfilListener {
        override fun gotoProfile() {

        }

        override fun tokenGuardado() {
            view.tokenGuardado()
        }

        override fun errorInternet() {
            view.errorNoInternet()
        }

        override fun informacionArtista(artista: ArtistaDash) {
            view.perfilArtista(artista)
        }
    }
}
