/*
 * Business-layer contract to add or remove videos from URL string lists.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseBL

interface IVideosBL : IBaseBL {
    fun agregarVideo(urlVideo: java.util.ArrayList<String>)
    fun eliminarVideo(urlVideo: java.util.ArrayList<String>)
}
