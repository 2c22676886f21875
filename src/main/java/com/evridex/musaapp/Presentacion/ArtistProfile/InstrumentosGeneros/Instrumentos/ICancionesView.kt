/*
 * Lets a presenter hand a view the artist's list of ArtistaCancion songs.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.Instrumentos

import com.evridex.musaapp.Base.IBaseView
import com.evridex.musaapp.Modelos.ArtistaCancion

interface ICancionesView: IBaseView{
    fun cancionesLista(canciones:ArrayList<ArtistaCancion>)
}
