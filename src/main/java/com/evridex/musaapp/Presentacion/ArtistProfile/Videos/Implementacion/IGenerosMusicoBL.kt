/*
 * Business-layer contract taking lists of video URL strings to add or remove.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseBL

import java.util.ArrayList

interface IGenerosMusicoBL : IBaseBL {
    fun agregarVideo(urlVideo: ArrayList<String>)
    fun eliminarVideo(urlVideo: ArrayList<String>)
}
