/*
 * Connects presenter requests about the signed-in artist's profile to RepoArtistaPerfil and routes
 * the repository's asynchronous replies back to an IInstrumentosListener. Each request passes this
 * object as the callback together with a string tag. The exito, falla and actualizacion methods
 * switch on that tag to decide which listener method to call and how to cast the returned object.
 * The repository is created once per instance, so stopListener acts on the same repository that
 * took the requests.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

class InstrumentosBL(val context: Context, val listener: IInstrumentosListener): IInstrumentosBL,IProductionListener
{
    //Instanciar repositorio
    val repoArtistaPerfil:RepoArtistaPerfil = RepoArtistaPerfil(context)
    val fbAuth: FirebaseAuth = FirebaseAuth.getInstance()

    //Agregar instrumento al listado
    override fun agregarInstrumento(instrumentos: ArrayList<String>) {
        //Obtener id del usuario
        val uid: String = fbAuth.currentUser!!.uid

        // Needs a signed-in Firebase user, because the !! throws if currentUser is null. The
        // "agregarInstrumento" tag matches no branch in exito, so success of this call is not
        // passed to the listener.
        repoArtistaPerfil.agregarInstrumento(uid,instrumentos,this as IProductionListener,"agregarInstrumento")
    }

    //Obtener informacion del artista
    override fun informacionArtista() {
        //Obtener id de usuario
        val uid: String = fbAuth.currentUser!!.uid

        repoArtistaPerfil.getArtistData(uid,this as IProductionListener,"getArtistInfo")
    }

    //Finalizar listeners
    override fun stopListener() {
        repoArtistaPerfil.stopListener()
    }

    //Obtener listado de instrumentos
    override fun instrumentosLista() {
        repoArtistaPerfil.getListInstruments(this as IProductionListener,"getInstrumentos")
    }

    // The tag decides the cast: "getArtistInfo" expects an Artista and "getInstrumentos" expects a
    // Recursos, and a mismatched object throws ClassCastException. Any other tag is ignored.
    override fun exito(etiqueta: String?, objeto: Any?) {
        when(etiqueta)
        {
            "getArtistInfo"->listener.informacion(objeto as Artista)
            "getInstrumentos"->listener.instrumentos(objeto as Recursos)
        }
    }

    // Only the "NoInternet" tag reaches the listener; every other failure is dropped without
    // notice.
    override fun falla(etiqueta: String?) {
        //Error de internet
        if(etiqueta == "NoInternet")
        {
            listener.errorInternet()
        }
    }

    // Pushed updates refresh the artist data on the view, while updates with any other tag are
    // ignored.
    override fun actualizacion(etiqueta: String?, objeto: Any?) {
        //Obtener informacion del artista
        if(etiqueta == "getArtistInfo")
        {
            //Mostrar informacion del artista
            listener.informacion(objeto as Artista)
        }
    }
}
