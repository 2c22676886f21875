package com.evridex.musaapp.Presentacion.ArtistProfile

import com.evridex.musaapp.Base.IBaseBL

/**
 * Clase abstracta para las funciones de estilos del artista.
 */
interface IArtistaEstilosBL : IBaseBL {

    fun informacionArtista()

    fun traerGenerosLista()

    fun agregarEstilo(generos: ArrayList<String>)

    fun informacionMusico(calificacion: Double, nombreArtistico: String, urlFoto: String,city:String)

    /**
     * editarEstilo also takes the single genero being changed. Both variants send the whole
     * generos list.
     */
    fun editarEstilo(generos: ArrayList<String>, genero: String)
}
