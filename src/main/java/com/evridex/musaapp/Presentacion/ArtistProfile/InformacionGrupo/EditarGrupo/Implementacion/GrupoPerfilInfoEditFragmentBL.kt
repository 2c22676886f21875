package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

/**
 * Business layer for the group edit screen. Each repository call carries a tag string, and the
 * callbacks route the result back to the listener by that tag.
 */
class GrupoPerfilInfoEditFragmentBL(context: Context, listener: IGrupoPerfilEditListener) : IGrupoPerfilInfoEditFragmentBL{

    val repoArtista: RepoArtistaPerfil
    val listenerP: IGrupoPerfilEditListener
    val fbAuth: FirebaseAuth

    init {
        this.repoArtista = RepoArtistaPerfil(context)
        this.listenerP = listener
        fbAuth = FirebaseAuth.getInstance()
    }

    /**
     * Throws if no user is signed in. It shares the "cambiarInfoArtista" tag with editarDatos, so
     * both end in cambiarVista, or in errorInternet when the save fails.
     */
    override fun cambiarDatos(banco: String, tipoCuenta: String, ciudad: String, numeroCuenta: String) {
        repoArtista.cambiarInfoPago(fbAuth.currentUser!!.uid, banco, tipoCuenta, ciudad, numeroCuenta, this, "cambiarInfoArtista")
    }

    /**
     * Sends two separate queries. Each result is routed by its own tag in exito.
     */
    override fun traerCiudades() {
        repoArtista.consultarCiudades(this, "ListaCiudades")
        repoArtista.consultarBancos(this, "ListaBancos")
    }

    override fun editarDatos(nombre: String, correo: String, celular: String?, descripcion: String, ciudad: String) {
        repoArtista.cambiarInfoPersonal(fbAuth.currentUser!!.uid, nombre, correo, celular, descripcion, ciudad, this, "cambiarInfoArtista")
    }

    override fun stopListener() {
        repoArtista.stopListener()
    }

    override fun exito(etiqueta: String?, objeto: Any?) {
        // Tags must match the strings passed to the repository; unknown tags are ignored. The cast
        // throws if objeto is not Recursos.
        when(etiqueta) {
            "cambiarInfoArtista"-> listenerP.cambiarVista()

            "ListaBancos"-> listenerP.bancos(objeto as Recursos)

            "ListaCiudades"-> listenerP.ciudades(objeto as Recursos)
        }
    }

    /**
     * A failed save or a missing connection is reported, and the view stays as it is. Other
     * failures are dropped.
     */
    override fun falla(etiqueta: String?) {
        when(etiqueta){
            "cambiarInfoArtista", "NoInternet"-> listenerP.errorInternet()
        }
    }

    override fun actualizacion(etiqueta: String?, objeto: Any?) {
        when(etiqueta){
            "cambiarInfoArtista"-> listenerP.cambiarVista()
        }
    }
}
