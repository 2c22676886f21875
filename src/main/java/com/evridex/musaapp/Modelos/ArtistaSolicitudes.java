package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

import java.util.Map;

/**
 * Data holder on BaseModel for a booking request as it reaches an artist: two Timestamps, an int
 * state, a time in hours and minutes, client identity, a name and description, a price, an
 * in-person flag, a song count and an address map.
 */
public class ArtistaSolicitudes extends BaseModel {

    public Timestamp fechaReserva;
    public Timestamp fechaCreacion;
    public int estado;
    public int tiempoMinutos;
    public int tiempoHoras;
    public String uidCliente;
    public String urlFotoCliente;
    public String nombreCliente;
    public String nombre;
    public String descripcion;
    public double valor;
    public boolean presencial;
    public int numeroCanciones;
    /**
     * The address is a string-to-string map, matching the shape used in ArmarShow, and it is null
     * until set.
     */
    public Map<String, String> direccion;
}
