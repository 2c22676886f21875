/*
 * Band-member and video operations. In IntegrantesBL each one acts on the signed-in user's id and
 * answers through IIntegrantesListener.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion

import com.evridex.musaapp.Base.IBaseBL
import com.evridex.musaapp.Modelos.Integrante

import java.util.ArrayList

interface IIntegrantesBL : IBaseBL{

    fun agregarIntegrante(nombre: String, especialidad: String, foto:String)

    fun eliminarIntegrate(integrante: Integrante)

    fun darIntegrantes()

    fun editarIntegrante(nombre: String, especialidad: String, urlFotoIntegrante:String)

    fun eliminarVideo(urlVideo: ArrayList<String>)

    fun agregarVideo(urlVideo: ArrayList<String>)

}
