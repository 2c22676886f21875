package com.evridex.musaapp.Modelos

import com.evridex.musaapp.Base.BaseModel

/**
 * Every field defaults to null, giving a no-argument constructor; readers must null-check each
 * one.
 */
data class ArtistaDash(
    val urlFotoPerfil: String? = null,
    val nombres: String? = null,
    val apellidos: String? = null,
    val totalShows: Int? = null,
    val calificacion: Double? = null
) : BaseModel()
