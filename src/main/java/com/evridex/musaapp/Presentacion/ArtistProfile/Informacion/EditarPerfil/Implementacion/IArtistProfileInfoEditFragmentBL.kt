/*
 * Business operations for editing an artist profile: loading cities and saving the personal
 * fields.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion

import com.evridex.musaapp.Base.IBaseBL

interface IArtistProfileInfoEditFragmentBL :IBaseBL{
    fun traerCiudades()
    fun editarDatos( nombre:String,  correo:String,  celular:String?,  descripcion:String,  ciudad:String)
}
