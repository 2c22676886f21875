/*
 * Declares the profile operations a presenter can request from the business layer. They return
 * nothing, so results reach the presenter only through the listener given to the implementation.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile

import android.net.Uri

import com.evridex.musaapp.Base.IBaseBL

/**
 * Clase abstracta para las funciones del perfil artistico.
 */
interface IArtistProfileBL : IBaseBL {

    fun getArtistData()

    fun cambiarFoto(uri: Uri)

    fun agregarRedes(redes: MutableMap<String, String>, redFacebook: String?, redYoutube: String?, redInstagram: String?)
    fun agregarIntegrantes(nombre: String, especialidad: String, urlFoto: String)
    fun editarIntegrantes(nombre: String, especialidad: String, urlFoto: String, idFotoDoc: String, idDocum: String)
}
