/*
 * Receives the two presenter results this screen needs: the artist's data and the catalog of
 * instruments.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.Instrumentos

import com.evridex.musaapp.Base.IBaseView
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos

interface IInstrumentosView : IBaseView{
    fun informacion(artista:Artista)
    fun instrumentosListado(listado: Recursos)
}
