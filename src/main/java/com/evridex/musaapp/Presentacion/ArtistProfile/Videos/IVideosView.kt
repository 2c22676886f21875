/*
 * View contract handed to VideosPresenter, adding callbacks for added and removed video URL lists
 * to IBaseView.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos

import com.evridex.musaapp.Base.IBaseView

import java.util.ArrayList

interface IVideosView : IBaseView {

     fun agregarVideo(urlVideo: ArrayList<String>)
     fun eliminarVideo(urlVideo: ArrayList<String>)

}
