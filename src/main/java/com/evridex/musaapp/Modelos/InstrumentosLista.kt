/*
 * Wraps an optional ArrayList of strings as a BaseModel; lista defaults to null.
 */
package com.evridex.musaapp.Modelos

import com.evridex.musaapp.Base.BaseModel

data class InstrumentosLista(
    val lista: ArrayList<String>? = null
) : BaseModel()
