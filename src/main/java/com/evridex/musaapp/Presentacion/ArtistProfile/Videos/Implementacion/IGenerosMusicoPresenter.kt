/*
 * Presenter contract with the same URL-list add and remove signatures as IGenerosMusicoBL.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBasePresenter

interface IGenerosMusicoPresenter : IBasePresenter {
    fun agregarVideo(urlVideo: java.util.ArrayList<String>)
    fun eliminarVideo(urlVideo: java.util.ArrayList<String>)
}
