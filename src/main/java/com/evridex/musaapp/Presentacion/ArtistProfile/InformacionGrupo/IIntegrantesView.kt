/*
 * View contract that receives a group's member list, on top of the IBaseView methods.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo

import com.evridex.musaapp.Base.IBaseView
import com.evridex.musaapp.Modelos.Integrante

interface IIntegrantesView : IBaseView {
    fun integrantes(members: ArrayList<Integrante>)
}
