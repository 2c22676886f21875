/*
 * Presenter-to-view callbacks that deliver the artist profile, signal a saved token or report no
 * connection.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.Perfil

import com.evridex.musaapp.Modelos.ArtistaDash

interface IArtistInfoFragmentView {
    fun perfilArtista(artista: ArtistaDash)
    fun tokenGuardado()
    fun errorNoInternet()
}
