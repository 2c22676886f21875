package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion

import com.evridex.musaapp.Modelos.Recursos

/**
 * Called by the BL; cambiarVista fires after a save succeeds, fails or updates.
 */
interface IGrupoPerfilEditListener{

    fun ciudades(ciudades: Recursos)

    fun bancos(bancos: Recursos)

    fun cambiarVista()

}
