/*
 * Callback that receives a list of ArtistaCancion items, beyond what IBaseListener defines.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.ArtistaCancion

interface ICancionesListener: IBaseListener{
    fun cancionesLista(canciones: java.util.ArrayList<ArtistaCancion>)
}
