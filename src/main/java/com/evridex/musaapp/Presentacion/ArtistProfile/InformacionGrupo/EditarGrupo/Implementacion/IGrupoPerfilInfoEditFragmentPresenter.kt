/*
 * Requests the edit view makes of its presenter; each is forwarded to the BL, with
 * modificarArtista going to editarDatos.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion

import com.evridex.musaapp.Base.IBasePresenter

interface IGrupoPerfilInfoEditFragmentPresenter : IBasePresenter {

    fun cambiarDatos(banco: String, tipoCuenta: String, ciudad: String, numeroCuenta: String)

    fun modificarArtista(nombre: String, correo: String, celular: String?, descripcion: String, ciudad: String)

    fun traerCiudades()

}
