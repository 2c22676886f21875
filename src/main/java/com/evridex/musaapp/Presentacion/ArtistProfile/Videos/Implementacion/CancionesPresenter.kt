/*
 * Connects an ICancionesView to CancionesBL. Calls from the view pass to the business layer
 * unchanged. Results return through the inner AccionesInstrumentos, which forwards song lists and
 * no-internet errors back to the view.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.ArtistaCancion
import com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.Instrumentos.ICancionesView

import java.util.ArrayList

class CancionesPresenter(val context: Context, val vista: ICancionesView) : ICancionesPresenter {
    /**
     * The business layer is created together with the presenter and receives an
     * AccionesInstrumentos, so its callbacks reach this presenter's vista.
     */
    val instrumentoBL: ICancionesBL = CancionesBL(context, AccionesInstrumentos())
    override fun agregarCancion(cancion: ArtistaCancion) {
        instrumentoBL.agregarCancion(cancion)
    }

    override fun eliminarCancion(cancion: ArtistaCancion) {
        instrumentoBL.eliminarCancion(cancion)
    }

    override fun editarCancion(cancion: ArtistaCancion) {
        instrumentoBL.editarCancion(cancion)
    }

    override fun cancionesLista() {
        instrumentoBL.cancionesLista()
    }

    override fun stopListener() {
        instrumentoBL.stopListener()
    }

    /**
     * Declared as an inner class so that it can call the enclosing presenter's vista.
     */
    inner class AccionesInstrumentos : ICancionesListener{
        override fun cancionesLista(canciones: ArrayList<ArtistaCancion>) {
            vista.cancionesLista(canciones)
        }

        override fun errorInternet() {
            vista.errorInternet()
        }

    }
}
