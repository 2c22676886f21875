/*
 * A presenter that forwards requests about instruments and artist information to InstrumentosBL.
 * The inner AccionesInstrumentos passes the replies back to IInstrumentosView. Replies arrive
 * later through the listener, not as return values of these methods.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.Instrumentos.IInstrumentosView

class InstrumentosPresenter(val context: Context, val vista: IInstrumentosView): IInstrumentosPresenter
{
    //Variables de clase
    val instrumentoBL: IInstrumentosBL = InstrumentosBL(context,AccionesInstrumentos())

    //Metodo que agrega instrumento al listado
    override fun agregarInstrumento(instrumentos: ArrayList<String>) {
        instrumentoBL.agregarInstrumento(instrumentos)
    }

    //Finalizar listeners
    override fun stopListener() {
        instrumentoBL.stopListener()
    }

    override fun instrumentos() {
        // The instrument list arrives later through AccionesInstrumentos.instrumentos.
        instrumentoBL.instrumentosLista()
    }

    //Mostrar la informacion del artista
    override fun informacion() {
        instrumentoBL.informacionArtista()
    }

    //Acciones al ejecutar
    inner class AccionesInstrumentos:IInstrumentosListener
    {
        override fun instrumentos(recursos: Recursos?) {
            // A null Recursos is skipped, so the view is not called.
            recursos?.let { vista.instrumentosListado(it) }
        }

        override fun errorInternet() {
            vista.errorInternet()
        }

        // Called both on the first fetch and on each later update pushed for the artist.
        override fun informacion(artista: Artista) {
            vista.informacion(artista)
        }
    }
}
