/*
 * Relays the edit-profile view's requests to ArtistProfileInfoEditFragmentBL and passes the
 * results back to the view. The inner InfoArtista is the BL's listener, and being inner, it
 * reaches this presenter's view, so each result lands on the view given to the constructor.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion

import android.content.Context

import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.IArtistaProfileInfoEditFragmentView

class ArtistProfileInfoEditFragmentPresenter(context: Context, val view: IArtistaProfileInfoEditFragmentView) : IArtistProfileInfoEditFragmentPresenter {
    /**
     * The BL is built here from the constructor's context and a fresh InfoArtista.
     */
    val profileBL: IArtistProfileInfoEditFragmentBL = ArtistProfileInfoEditFragmentBL(context,InfoArtista())

    override fun traerCiudades() {
        profileBL.traerCiudades()
    }

    override fun stopListener() {
        profileBL.stopListener()
    }
    override fun modificarArtista(nombre:String, correo:String, celular:String?, descripcion:String, ciudad:String) {
        profileBL.editarDatos(nombre,correo,celular,descripcion, ciudad)
    }

    inner class InfoArtista:IArtistaPerfilEditListener{
        override fun ciudades(ciudades: Recursos) {
            view.ciudades(ciudades)
        }

        override fun errorInternet() {
            view.errorInternet()
        }

        override fun cambiarVista() {
            view.cambiarVista()
        }

    }


}
