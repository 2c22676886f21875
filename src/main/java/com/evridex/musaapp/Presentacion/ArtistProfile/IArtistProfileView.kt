package com.evridex.musaapp.Presentacion.ArtistProfile

import android.net.Uri

import com.evridex.musaapp.Base.IBaseView
import com.evridex.musaapp.Modelos.Artista

/**
 * Eventos a realizarse ya se hayan ejecutoado las funciones del perfil artistico.
 */
interface IArtistProfileView : IBaseView {


    /**
     * This is called whenever the BL reports artist data through getArtist.
     */
    fun showArtistProfileInfo(artista: Artista)

    fun verFoto(uri: Uri)
}
