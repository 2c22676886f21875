/*
 * Holds a profile photo URL, nombre, idFoto and especialidad as nullable fields that default to
 * null.
 */
package com.evridex.musaapp.Modelos

import com.evridex.musaapp.Base.BaseModel

data class Integrante(
    var urlFotoPerfil: String? = null,
    var nombre: String? = null,
    var idFoto: String? = null,
    var especialidad: String? = null
): BaseModel()
