/*
 * Sits between a band-members view and IntegrantesBL. Each presenter method forwards its arguments
 * unchanged to the business object. Results come back through the inner AccionesIntegrante
 * listener, which passes member lists and connection errors on to the view.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Integrante
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.IIntegrantesView

class IntegrantesPresenter(val context: Context, val vista: IIntegrantesView) : IIntegrantesPresenter {
    /**
     * Built together with the presenter. The listener is an inner instance, so its callbacks reach
     * this presenter's vista.
     */
    val videoBL: IIntegrantesBL = IntegrantesBL(context, AccionesIntegrante())
    override fun eliminarVideo(urlVideo: ArrayList<String>) {
        videoBL.eliminarVideo(urlVideo)
    }

    override fun agregarVideo(urlVideo: ArrayList<String>) {
        videoBL.agregarVideo(urlVideo)
    }

    inner class AccionesIntegrante : IIntegrantesListener {
        /**
         * The two callbacks that receive an Artista have empty bodies, so the view gets nothing
         * from them.
         */
        override fun eliminarVideo(artista: Artista) {
        }

        override fun integrantes(integrante: ArrayList<Integrante>) {
            vista.integrantes(integrante)
        }

        override fun agregarVideo(artista: Artista) {
        }

        override fun errorInternet() {
            vista.errorInternet()
        }
    }

    override fun agregarIntegrante(nombre: String, especialidad: String, foto: String) {
        videoBL.agregarIntegrante(nombre, especialidad, foto)
    }

    override fun eliminarIntegrate(integrante: Integrante) {
        videoBL.eliminarIntegrate(integrante)
    }

    override fun stopListener() {
        videoBL.stopListener()
    }

    override fun darIntegrantes() {
        videoBL.darIntegrantes()
    }

}
