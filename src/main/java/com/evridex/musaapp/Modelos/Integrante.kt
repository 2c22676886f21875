package com.evridex.musaapp.Modelos

import com.evridex.musaapp.Base.BaseModel

/**
 * copy() carries only these four properties; BaseModel state starts fresh in the copy.
 */
data class Integrante(
    val urlFotoPerfil: String? = null,
    val nombre: String? = null,
    val idFoto: String? = null,
    val especialidad: String? = null
): BaseModel()
