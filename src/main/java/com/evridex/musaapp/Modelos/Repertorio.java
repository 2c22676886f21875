package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Public-field data holder on BaseModel for one repertoire entry with a name and an author string.
 */
public class Repertorio extends BaseModel {
    public String nombre;
    public String autor;
}
