/*
 * Holds a user profile in public fields. urlFotoPerfil starts with a non-empty default, so it is
 * non-null unless overwritten, while every other reference field starts null.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

import java.io.Serializable;

/**
 * Serializable so that an Artista can travel in a fragment's arguments.
 */
public class Usuario extends BaseModel implements Serializable {

    public String nombre;
    public int rol;
    public String ciudad;
    public String correo;
    public String clave;
    public String celular;
    public double calificacion;
    public String token;
    public String showActivo;
    public String urlFotoPerfil = "https://fotos.example";
    public String chatSoporte;
    public String enLinea;
}
