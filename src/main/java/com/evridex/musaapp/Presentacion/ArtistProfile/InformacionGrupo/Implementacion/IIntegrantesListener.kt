/*
 * Callbacks a member business layer uses to push results to its presenter; errorInternet is called
 * through this type too.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Integrante

import java.util.ArrayList

interface IIntegrantesListener : IBaseListener{

    fun integrantes(integrante: ArrayList<Integrante>)

    fun eliminarVideo(artista: Artista)

    fun agregarVideo(artista: Artista)

}
