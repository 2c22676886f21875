/*
 * Runs band-member and video operations through RepoArtistaPerfil for the signed-in Firebase user.
 * It passes itself as the callback, with one string tag per request. Replies return to exito,
 * falla or actualizacion, which switch on that tag. Only the member list and connection failures
 * reach IIntegrantesListener. Every method that reads currentUser throws if no one is signed in.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.Integrante
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPerfil

import java.util.ArrayList
import java.util.UUID

class IntegrantesBL(val context: Context, val listener: IIntegrantesListener) : IIntegrantesBL {

    val repoArtistaPerfil: RepoArtistaPerfil = RepoArtistaPerfil(context)
    /**
     * Set on each agregarIntegrante call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idFoto:String
    val fbAuth: FirebaseAuth = FirebaseAuth.getInstance()


    override fun eliminarIntegrate(integrante: Integrante) {
        repoArtistaPerfil.eliminarIntegrante(fbAuth.currentUser!!.uid, integrante.uidDocumento, this, "eliminarServicio")
    }

    override fun editarIntegrante(nombre: String, especialidad: String, urlFotoIntegrante: String) {
    }

    override fun eliminarVideo(urlVideo: ArrayList<String>) {
        repoArtistaPerfil.eliminarVideo(fbAuth.currentUser!!.uid, urlVideo, this, "eliminarVideo")
    }

    override fun agregarVideo(urlVideo: ArrayList<String>) {
        repoArtistaPerfil.agregarVideo(fbAuth.currentUser!!.uid, urlVideo, this, "agregarVideo")
    }

    fun eliminarFotoIntegrate(integrante: Integrante) {
        fbAuth.currentUser!!.uid
    }

    override fun agregarIntegrante(nombre: String, especialidad: String, foto:String) {
        // A new random UUID for each added member, so two adds with identical data still get
        // distinct ids.
        idFoto = UUID.randomUUID().toString()
        repoArtistaPerfil.agregarIntegrantes(fbAuth.currentUser!!.uid, nombre, especialidad, foto, idFoto, this, "agregarIntegrantes")
    }

    override fun darIntegrantes() {
        // The "integrante" tag is handled in both exito and actualizacion, so the list reaches the
        // listener on the first load and again on later updates.
        repoArtistaPerfil.consultarIntegrantes(fbAuth.currentUser!!.uid, this, "integrante")
    }

    override fun stopListener() {
        repoArtistaPerfil.stopListener()
    }

    override fun exito(etiqueta: String?, objeto: Any?) {
        // Tags sent by the add, delete and video calls match no branch here, so a successful call
        // of that kind produces no callback.
        when(etiqueta){
            "cambiarFotoIntegranteB"->{

            }

            "integrante"-> listener.integrantes(objeto as ArrayList<Integrante>)
        }
    }

    override fun falla(etiqueta: String?) {
        // Only a lost connection is reported; a failed add, delete or video change is not passed
        // on.
        when(etiqueta){
            "NoInternet"-> listener.errorInternet()
        }
    }

    override fun actualizacion(etiqueta: String?, objeto: Any?) {
        when(etiqueta){
            "integrante"-> listener.integrantes(objeto as ArrayList<Integrante>)
        }
    }

}
