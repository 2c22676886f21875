package com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.ChildFragments

import com.evridex.musaapp.Base.IBaseView
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos

/**
 * View contract for the styles screen: receives the artist's data and a genre listing as Recursos.
 */
interface IArtistaEstilosView : IBaseView {
    fun informacion(artista: Artista)
    fun generosListado(listado: Recursos)

}
