package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Address data holder on BaseModel. Its fields are public, and four of them also have plain
 * getters and setters.
 */
public class Direccion extends BaseModel {
    public String direccion;
    public String infoVivienda;
    public String nombreEdificio;
    public String barrio;
    /**
     * latitud and longitud are strings and have no accessor methods, so they can only be reached
     * as public fields.
     */
    public String latitud;
    public String longitud;

    /**
     * Returns the field as stored, with no trimming or null check; the same holds for every
     * accessor below.
     */
    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getInfoVivienda() {
        return infoVivienda;
    }

    public void setInfoVivienda(String infoVivienda) {
        this.infoVivienda = infoVivienda;
    }

    public String getNombreEdificio() {
        return nombreEdificio;
    }

    public void setNombreEdificio(String nombreEdificio) {
        this.nombreEdificio = nombreEdificio;
    }

    public String getBarrio() {
        return barrio;
    }

    public void setBarrio(String barrio) {
        this.barrio = barrio;
    }
}
