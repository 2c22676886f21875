/*
 * Carries a show's name, description, song count, duration in hours and minutes, and valor, plus
 * the lists and uids inherited from BaseModel, so it can travel between Android components in a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. Any new field must go into both at the same position.
 */
package com.evridex.musaapp.Modelos

import android.os.Parcel
import android.os.Parcelable

import com.evridex.musaapp.Base.BaseModel

data class ArtistShow(
    var nombre: String? = "",
    var descripcion: String? = "",
    var numeroCanciones: Int? = 0,
    var tiempoHoras: Int? = 0,
    var tiempoMinutos: Int? = 0,
    var valor: Int? = 0
): BaseModel(), Parcelable {


    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
        // The inherited fields are set after the primary constructor runs, and are read in the
        // order writeToParcel wrote them.
        listaDocumento = parcel.createStringArrayList()
        listaColeccion = parcel.createStringArrayList()
        listaCampos = parcel.createStringArrayList()
        uidDocumento = parcel.readString()
        uidColeccion = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nombre)
        parcel.writeString(descripcion)
        parcel.writeValue(numeroCanciones)
        parcel.writeValue(tiempoHoras)
        parcel.writeValue(tiempoMinutos)
        parcel.writeValue(valor)
        // Lists are written as string arrays so that createStringArrayList can rebuild them on
        // read.
        parcel.writeStringArray(listaDocumento.toTypedArray())
        parcel.writeStringArray(listaColeccion.toTypedArray())
        parcel.writeStringArray(listaCampos.toTypedArray())
        parcel.writeString(uidDocumento)
        parcel.writeString(uidColeccion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArtistShow> {
        override fun createFromParcel(parcel: Parcel): ArtistShow {
            return ArtistShow(parcel)
        }

        override fun newArray(size: Int): Array<ArtistShow?> {
            return arrayOfNulls(size)
        }
    }
}
