/*
 * Callbacks for video addition and removal, each of which receives an Artista.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Artista

interface IInstrumentosMusicoListener : IBaseListener{
    fun agregarVideo(artista: Artista)
    fun eliminarVideo(artista: Artista)
}
