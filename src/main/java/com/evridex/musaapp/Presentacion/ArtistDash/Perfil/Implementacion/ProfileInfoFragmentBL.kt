/*
 * Fetches the signed-in artist's dashboard data and creates then stores a messaging token, acting
 * as the repository's callback target. Each repository call carries a string tag, and exito, falla
 * and actualizacion switch on that tag to route results to IPerfilListener. Token handling is a
 * two-step chain: crearToken reports the token, then guardarToken saves it locally and remotely
 * before tokenGuardado fires.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion

import android.content.Context

import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Modelos.ArtistaDash
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaDash
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager

class ProfileInfoFragmentBL(val context: Context, val listenerP: IPerfilListener) : IProfileInfoFragmentBL {

    val repoArtista : RepoArtistaDash = RepoArtistaDash(context)
    val fbAuth: FirebaseAuth = FirebaseAuth.getInstance()

    override fun artistaDatos() {
        // Throws if no user is signed in.
        val uid = fbAuth.currentUser!!.uid
        repoArtista.getArtistDataDash(uid, this, "getArtistInfo")
    }

    override fun stopListener() {
        repoArtista.stopListener()
    }

    override fun pedirToken() {
        repoArtista.crearToken(this,"crearTokenMensajes")

    }

    fun guardarToken(token: String) {
        val uid = FirebaseAuth.getInstance().uid
        PreferencesManager.saveTokenToPrefsMusico(context, token)
        repoArtista.guardarToken(token, uid, this, "guardarTokenMensajes")
    }

    /**
     * Unmatched tags are ignored, and each cast assumes the repository passes the type its tag
     * implies.
     */
    override fun exito(etiqueta: String?, objeto: Any?) {
        when(etiqueta) {
            "getArtistInfo" -> {
                listenerP.informacionArtista(objeto as ArtistaDash)
            }
            "crearTokenMensajes" -> {
                guardarToken(objeto as String)
            }
            "guardarTokenMensajes" -> {
                listenerP.tokenGuardado()
            }

        }
    }

    override fun falla(etiqueta: String?) {
        when(etiqueta) {
            "NoInternet" -> {
                listenerP.errorInternet()
            }
        }
    }

    /**
     * Handles later updates reported under the fetch tag, forwarding each one to the view just as
     * exito does.
     */
    override fun actualizacion(etiqueta: String?, objeto: Any?) {
        when(etiqueta) {
            "getArtistInfo" -> {
                listenerP.informacionArtista(objeto as ArtistaDash)
            }
        }
    }
}
