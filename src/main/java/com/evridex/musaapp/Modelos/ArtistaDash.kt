/*
 * Holds a profile photo URL, names, show count and rating; every field is nullable and defaults to
 * null.
 */
package com.evridex.musaapp.Modelos

import com.evridex.musaapp.Base.BaseModel

data class ArtistaDash(
    var urlFotoPerfil: String? = null,
    var nombres: String? = null,
    var apellidos: String? = null,
    var totalShows: Int? = null,
    var calificacion: Double? = null
) : BaseModel()
