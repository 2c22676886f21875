/*
 * Presenter contract with the same four song operations as ICancionesBL, all returning nothing,
 * plus IBasePresenter's members.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBasePresenter
import com.evridex.musaapp.Modelos.ArtistaCancion

interface ICancionesPresenter : IBasePresenter {

    fun cancionesLista()
    fun agregarCancion(cancion: ArtistaCancion)
    fun editarCancion(cancion: ArtistaCancion)
    fun eliminarCancion(cancion: ArtistaCancion)
}
