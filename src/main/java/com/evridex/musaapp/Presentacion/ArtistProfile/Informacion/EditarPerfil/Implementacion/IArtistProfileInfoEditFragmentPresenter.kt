/*
 * Presenter operations the edit-profile view calls: load cities and save the artist's fields, with
 * celular optional.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion

import com.evridex.musaapp.Base.IBasePresenter

interface IArtistProfileInfoEditFragmentPresenter :IBasePresenter{
    fun traerCiudades()
    fun modificarArtista(nombre:String, correo:String, celular:String?, descripcion:String, ciudad:String)

}
