/*
 * Business-layer contract to list, add, edit and delete an artist's songs; every method returns
 * nothing.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseBL
import com.evridex.musaapp.Modelos.ArtistaCancion

interface ICancionesBL : IBaseBL {
    fun cancionesLista()
    fun agregarCancion(cancion: ArtistaCancion)
    fun editarCancion(cancion: ArtistaCancion)
    fun eliminarCancion(cancion: ArtistaCancion)
}
