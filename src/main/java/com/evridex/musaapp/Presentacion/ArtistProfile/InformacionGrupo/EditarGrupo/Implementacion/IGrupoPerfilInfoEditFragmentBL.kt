/*
 * Business-layer contract for the edit screen: save payment data, save personal data, and request
 * the city list.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion

import com.evridex.musaapp.Base.IBaseBL

interface IGrupoPerfilInfoEditFragmentBL : IBaseBL{

    fun cambiarDatos(banco: String, tipoCuenta: String, ciudad: String, numeroCuenta: String)

    fun traerCiudades()

    fun editarDatos(nombre: String, correo: String, celular: String?, descripcion: String, ciudad: String)

}
