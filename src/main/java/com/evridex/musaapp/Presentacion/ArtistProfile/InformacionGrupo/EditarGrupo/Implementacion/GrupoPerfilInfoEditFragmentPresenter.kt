/*
 * Connects the group-profile edit view to GrupoPerfilInfoEditFragmentBL. Each presenter method
 * passes its arguments unchanged to the BL. Results come back through the inner InfoArtista
 * listener, which relays each one to the view, so the view hears back only after the repository
 * replies.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.IGrupoPerfilInfoEditFragmentView

class GrupoPerfilInfoEditFragmentPresenter(context: Context, view: IGrupoPerfilInfoEditFragmentView) : IGrupoPerfilInfoEditFragmentPresenter {

    val profileBL: IGrupoPerfilInfoEditFragmentBL

    val view: IGrupoPerfilInfoEditFragmentView

    init {
        this.view = view
        // InfoArtista reads view when a callback arrives, so BL results reach the view stored just
        // above.
        this.profileBL = GrupoPerfilInfoEditFragmentBL(context, InfoArtista())
    }

    override fun cambiarDatos(banco: String, tipoCuenta: String, ciudad: String, numeroCuenta: String) {
        profileBL.cambiarDatos(banco, tipoCuenta, ciudad, numeroCuenta)
    }

    /**
     * The city and bank lists come back separately, through ciudades and bancos.
     */
    override fun traerCiudades() {
        profileBL.traerCiudades()
    }

    override fun modificarArtista(nombre: String, correo: String, celular: String?, descripcion: String, ciudad: String) {
        profileBL.editarDatos(nombre, correo, celular, descripcion, ciudad)
    }

    override fun stopListener() {
        profileBL.stopListener()
    }

    internal inner class InfoArtista : IGrupoPerfilEditListener{
        override fun ciudades(ciudades: Recursos) {
            view.ciudades(ciudades)
        }

        override fun bancos(bancos: Recursos) {
            view.bancos(bancos)
        }

        override fun cambiarVista() {
            view.cambiarVista()
        }

        /**
         * Besides a missing connection, this is also how a failed save reaches the view.
         */
        override fun errorInternet() {
            view.errorNoInternet()
        }

    }

}
