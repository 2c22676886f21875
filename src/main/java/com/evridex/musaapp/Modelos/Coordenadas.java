package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Data holder on BaseModel that stores latitude and longitude as strings, not numbers.
 */
public class Coordenadas extends BaseModel {
    public String latitud;
    public String longitud;
}
