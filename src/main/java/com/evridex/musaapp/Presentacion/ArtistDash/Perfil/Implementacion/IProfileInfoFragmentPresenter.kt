/*
 * Declares presenter calls for loading artist information and requesting a token.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion

import com.evridex.musaapp.Base.IBasePresenter

interface IProfileInfoFragmentPresenter : IBasePresenter {

    fun informacionArtista()

    fun pedirToken()

}
