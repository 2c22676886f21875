/*
 * Declares callbacks the profile logic uses to deliver artist data and confirm token saves.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.ArtistaDash

interface IPerfilListener : IBaseListener {
    fun informacionArtista(artista: ArtistaDash)

    fun tokenGuardado()

    fun gotoProfile()
}
