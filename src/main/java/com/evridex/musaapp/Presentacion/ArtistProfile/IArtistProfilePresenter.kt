package com.evridex.musaapp.Presentacion.ArtistProfile

import android.net.Uri

import com.evridex.musaapp.Base.IBasePresenter

/**
 * Clase abstracta para comunicarse entre la clase de BL y la Vista para las funciones del perfil artistico.
 */
interface IArtistProfilePresenter : IBasePresenter {

    fun getArtistData()

    fun cambiarFoto(uri: Uri)

    /**
     * This mirrors IArtistProfileBL. ArtistProfilePresenter passes each argument straight through,
     * including nullable network links.
     */
    fun agregarRedes(redes: MutableMap<String, String>, redFacebook: String?, redYoutube: String?, redInstagram: String?)
    fun agregarIntegrantes(nombre: String, especialidad: String, urlFoto: String)
    fun editarIntegrantes(nombre: String, especialidad: String, urlFoto: String, idFotoDoc: String, idDocum: String)
}
