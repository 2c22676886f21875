package com.evridex.musaapp.Presentacion.ArtistProfile

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos

/**
 * Eventos a realizarse ya se hayan ejecutado las funciones de estilos del artista
 */
interface IArtistaEstilosListener : IBaseListener {

    fun informacion(artista: Artista)

    /**
     * This receives the Recursos loaded by traerGenerosLista under the "getGeneros" tag.
     */
    fun generosListado(lista: Recursos)

}
