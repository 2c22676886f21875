/*
 * Presenter contract with the same two URL-list video operations as IInstrumentosMusicoBL.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import com.evridex.musaapp.Base.IBasePresenter

interface IInstrumentosMusicoPresenter: IBasePresenter {
    fun agregarVideo(urlVideo: java.util.ArrayList<String>)
    fun eliminarVideo(urlVideo: java.util.ArrayList<String>)
}
