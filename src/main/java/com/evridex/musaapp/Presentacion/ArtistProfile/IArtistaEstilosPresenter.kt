package com.evridex.musaapp.Presentacion.ArtistProfile

import com.evridex.musaapp.Base.IBasePresenter

/**
 * Clase abstracta para comunicarse entre la clase de BL y la Vista para las funciones de estilos del artista.
 */
interface IArtistaEstilosPresenter : IBasePresenter {

    fun informacionArtista()

    fun traerGenerosLista()

    fun agregarEstilos(generos: ArrayList<String>)

    /**
     * The implementation only stores these values in the BL. Nothing goes to the repository.
     */
    fun informacionMusico(calificacion: Double, nombreArtistico: String, urlFoto: String,ciudad:String)

    fun editarEstilo(generos: ArrayList<String>, genero: String)
}
