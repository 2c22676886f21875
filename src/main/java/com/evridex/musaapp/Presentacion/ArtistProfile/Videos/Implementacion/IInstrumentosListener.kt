/*
 * Callbacks that deliver instrument resources, which may be null, and the artist's information as
 * an Artista.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos

interface IInstrumentosListener : IBaseListener {
    fun instrumentos(recursos: Recursos?)
    fun informacion(artista: Artista)
}
