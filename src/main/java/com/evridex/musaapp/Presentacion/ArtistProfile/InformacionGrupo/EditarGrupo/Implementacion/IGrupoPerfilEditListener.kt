package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Recursos

/**
 * Called by the BL; cambiarVista fires after a save succeeds or updates, errorInternet after it
 * fails or when there is no connection.
 */
interface IGrupoPerfilEditListener : IBaseListener{

    fun ciudades(ciudades: Recursos)

    fun bancos(bancos: Recursos)

    fun cambiarVista()

}
