/*
 * Business-layer contract to list instruments, load artist information, and add instrument names.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseBL

interface IInstrumentosBL : IBaseBL {
    fun instrumentosLista()
    fun informacionArtista()
    fun agregarInstrumento(instrumentos: java.util.ArrayList<String>)
}
