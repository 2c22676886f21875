/*
 * A presenter that forwards adding a video, removing a video and stopping listeners to
 * InstrumentosMusicoBL. It passes back to the view only internet errors, which arrive through its
 * inner listener.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.Generos.Interfaces.IInstrumentosMusicoView

class InstrumentosMusicoPresenter(val context: Context,val view: IInstrumentosMusicoView): IInstrumentosMusicoPresenter
{
    //Variables de clase
    val videoBL: IInstrumentosMusicoBL = InstrumentosMusicoBL(context,AccionesInstrumentosMusico())
    val vista: IInstrumentosMusicoView = view

    //Methodo que elimina el video
    override fun eliminarVideo(urlVideo: ArrayList<String>) {
        videoBL.eliminarVideo(urlVideo)
    }

    //Finalizar listeners
    override fun stopListener() {
        videoBL.stopListener()
    }

    //Metodo que agrega el video al listado
    override fun agregarVideo(urlVideo: ArrayList<String>) {
        videoBL.agregarVideo(urlVideo)
    }

    //Acciones al ejecutar
    inner class AccionesInstrumentosMusico:IInstrumentosMusicoListener
    {
        // Left empty, and the business-logic object shown here never calls these two callbacks.
        override fun eliminarVideo(artista: Artista) {

        }

        override fun agregarVideo(artista: Artista) {

        }

        override fun errorInternet() {
            vista.errorInternet()
        }
    }
}
