/*
 * Host callbacks for the artist dashboard, one per section, plus errorNoInternet for a missing
 * connection.
 */
package com.evridex.musaapp.Presentacion.ArtistDash

interface IArtistaDashListener {
    fun estadoShowArtista()
    fun todosShowsArtista()
    fun solicitudesArtista()
    fun reservasArtista()
    fun eventosArtista()
    fun preguntasArtista()

    fun errorNoInternet()
}
