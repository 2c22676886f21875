/*
 * Turns profile-edit requests into calls on RepoArtistaPerfil and routes the repository's tagged
 * callbacks back to an IArtistaPerfilEditListener. Each request passes a tag string, and exito,
 * falla and actualizacion switch on that same tag. A tag changed on one side must therefore change
 * on the other.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

class ArtistProfileInfoEditFragmentBL(context: Context, listener: IArtistaPerfilEditListener) : IArtistProfileInfoEditFragmentBL {
    val repoArtista = RepoArtistaPerfil(context)
    val listenerP= listener
    val fbAuth=FirebaseAuth.getInstance()


    override fun traerCiudades() {
        repoArtista.consultarCiudades(this as IProductionListener,"ListaCiudades")
    }

    override fun editarDatos( nombre:String,  correo:String,  celular:String?,  descripcion:String,  ciudad:String) {

        // Needs a signed-in Firebase user; with none, the !! throws before any request is sent.
        val id = fbAuth.currentUser!!.uid

        repoArtista.cambiarInfoPersonal(id,nombre,correo,celular,descripcion,ciudad,
        this as IProductionListener,"cambiarInfoArtista")


    }

    /**
     * The ListaCiudades result is cast to Recursos, and any tag other than the two listed falls
     * through with no call.
     */
    override fun exito(Etiqueta: String?, objeto: Any?) {
        when(Etiqueta){
            "ListaCiudades"-> listenerP.ciudades(objeto as Recursos)
            "cambiarInfoArtista"-> listenerP.cambiarVista()
        }
    }

    override fun stopListener() {
        repoArtista.stopListener()
    }

    /**
     * A failed save is reported like a missing connection, and the view stays on the form.
     */
    override fun falla(Etiqueta: String?) {
        when(Etiqueta) {
            "NoInternet" -> listenerP.errorInternet()
            "cambiarInfoArtista" -> listenerP.errorInternet()
        }
    }
    /**
     * An update under the save tag also moves the view on, the same as a success in exito.
     */
    override fun actualizacion(Etiqueta: String?, objeto: Any?) {
        when(Etiqueta){
            "cambiarInfoArtista"->listenerP.cambiarVista()
        }
    }
}
