/*
 * Public-field data holder on BaseModel for a reason, a time split into hours and minutes, a
 * price, an int state, a song count and a flag.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

public class Aplazamientos extends BaseModel {
    public String razon;
    public int tiempoMinutos;
    public int tiempoHoras;
    public double precio;
    public int estado;
    public int canciones;
    public boolean tipoSolicitud;

}
