/*
 * Business-layer contract for adding or removing videos given lists of URL strings.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBaseBL

import java.util.ArrayList

interface IInstrumentosMusicoBL: IBaseBL {
    fun agregarVideo(urlVideo: ArrayList<String>)
    fun eliminarVideo(urlVideo: ArrayList<String>)
}
