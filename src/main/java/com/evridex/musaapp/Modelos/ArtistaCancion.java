package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Public-field data holder on BaseModel pairing an author string with a song string.
 */
public class ArtistaCancion extends BaseModel {

    public String autor;
    public String cancion;
}
