package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion

import com.evridex.musaapp.Base.IBaseListener
import com.evridex.musaapp.Modelos.Recursos

/**
 * cambiarVista is called after a profile save succeeded; a failed one gets errorInternet.
 */
interface IArtistaPerfilEditListener :IBaseListener{
    fun ciudades(ciudades: Recursos)
    fun cambiarVista()
}
