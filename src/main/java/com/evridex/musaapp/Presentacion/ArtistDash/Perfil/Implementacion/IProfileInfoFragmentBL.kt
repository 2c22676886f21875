/*
 * Declares the profile logic operations: fetch artist data and request a token.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion

import com.evridex.musaapp.Base.IBaseBL

interface IProfileInfoFragmentBL : IBaseBL {

    fun artistaDatos()

    fun pedirToken()
}
