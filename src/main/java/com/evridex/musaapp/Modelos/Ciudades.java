/*
 * Holds the city names as one string list, returned by getLista.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

import java.util.ArrayList;

/**
 * The city list document (recursos/ciudades).
 */
public class Ciudades extends BaseModel {
    public ArrayList<String> lista;

    public ArrayList<String> getLista() {
        return lista;
    }
}
