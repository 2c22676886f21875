/*
 * Presenter contract to request instruments and artist information, and to add instrument names.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBasePresenter

interface IInstrumentosPresenter : IBasePresenter {
    fun instrumentos()
    fun informacion()
    fun agregarInstrumento(instrumentos: java.util.ArrayList<String>)
}
