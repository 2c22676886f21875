package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Public-field data holder on BaseModel for an offered show package: name, description, song
 * count, duration in hours and minutes, price and an in-person flag.
 */
public class Paquete extends BaseModel {
    public String nombre;
    public String descripcion;
    public int numeroCanciones;
    public int tiempoMinutos;
    public int tiempoHoras;
    public double valor;
    public boolean presencial;


}
