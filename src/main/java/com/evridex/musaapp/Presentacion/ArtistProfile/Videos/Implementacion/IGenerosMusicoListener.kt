/*
 * Callbacks for video addition and removal, each handed an Artista rather than URLs.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Artista

interface IGenerosMusicoListener : IBaseListener {
    fun agregarVideo(artista: Artista)
    fun eliminarVideo(artista: Artista)
}
