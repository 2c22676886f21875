/*
 * Requests the band-profile view makes of its presenter: load, add or delete members, and add or
 * remove videos given a list of URLs.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion

import com.evridex.musaapp.Base.IBasePresenter
import com.evridex.musaapp.Modelos.Integrante

import java.util.ArrayList

interface IIntegrantesPresenter : IBasePresenter{

    fun darIntegrantes()

    fun agregarIntegrante(nombre: String, especialidad: String, foto:String)

    fun eliminarIntegrate(integrante: Integrante)

    fun eliminarVideo(urlVideo: ArrayList<String>)

    fun agregarVideo(urlVideo: ArrayList<String>)

}
