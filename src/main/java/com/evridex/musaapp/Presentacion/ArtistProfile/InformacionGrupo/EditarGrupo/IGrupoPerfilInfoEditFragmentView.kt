/*
 * Callbacks the presenter invokes on the group edit form: city and bank lists, the no-internet
 * error and a screen change.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo

import com.evridex.musaapp.Modelos.Recursos

interface IGrupoPerfilInfoEditFragmentView {
    fun ciudades(ciudades: Recursos)
    fun bancos(bancos: Recursos)
    fun errorNoInternet()
    fun cambiarVista()
}
