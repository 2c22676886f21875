package com.evridex.musaapp.Presentacion.ArtistProfile

import android.net.Uri

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Artista

/**
 * Eventos a realizarse ya se hayan ejecutado las funciones del perfil artistico.
 */
interface IArtistProfileListener : IBaseListener {
    /**
     * ArtistProfilePresenter gives the goTo callbacks empty bodies, so they have no visible effect
     * there.
     */
    fun goToInfo()

    fun goToInstruments()

    fun goToVideos()

    fun goToPayments()

    fun goToEditPayments()

    fun getArtist(artist: Artista)

    fun verFoto(uri: Uri)
}
