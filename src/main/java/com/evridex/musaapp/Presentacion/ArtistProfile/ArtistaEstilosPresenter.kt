/*
 * Connects the styles screen to ArtistaEstilosBL. Each presenter method forwards its arguments
 * unchanged. The inner AccionesEstilos passes artist data, the genre list as Recursos, and
 * connection failures back to the view. The answers to informacionArtista and traerGenerosLista
 * arrive only through AccionesEstilos, not as return values.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile

import android.content.Context

import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.ChildFragments.IArtistaEstilosView

class ArtistaEstilosPresenter(context: Context, vista: IArtistaEstilosView) : IArtistaEstilosPresenter {

    private val artistaEstilosBL: IArtistaEstilosBL
    val context: Context = context
    val vista: IArtistaEstilosView = vista

    init {
        this.artistaEstilosBL = ArtistaEstilosBL(context, AccionesEstilos())
    }

    override fun informacionArtista() {
        artistaEstilosBL.informacionArtista()
    }

    override fun stopListener() {
        artistaEstilosBL.stopListener()
    }

    override fun traerGenerosLista() {
        artistaEstilosBL.traerGenerosLista()
    }

    override fun informacionMusico(calificacion: Double, nombreArtistico: String, urlFoto: String,ciudad:String) {
        artistaEstilosBL.informacionMusico(calificacion,nombreArtistico,urlFoto,ciudad)
    }

    override fun editarEstilo(generos: ArrayList<String>, genero: String) {
        artistaEstilosBL.editarEstilo(generos, genero)
    }

    override fun agregarEstilos(generos: ArrayList<String>) {
            // The presenter's plural agregarEstilos maps to the business layer's singular
            // agregarEstilo, and the list is passed through as given.
            artistaEstilosBL.agregarEstilo(generos)
    }


    inner class AccionesEstilos : IArtistaEstilosListener {

        override fun informacion(artista: Artista) {
            vista.informacion(artista)
        }

        override fun generosListado(listado: Recursos) {
            vista.generosListado(listado)
        }

        override fun errorInternet() {
            vista.errorInternet()
        }
    }
}
