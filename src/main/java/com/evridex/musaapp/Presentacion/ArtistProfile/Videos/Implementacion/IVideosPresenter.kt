/*
 * Presenter contract exposing the same two URL-list video operations as IVideosBL.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBasePresenter

interface IVideosPresenter : IBasePresenter {
    fun agregarVideo(urlVideo: java.util.ArrayList<String>)
    fun eliminarVideo(urlVideo: java.util.ArrayList<String>)
}
