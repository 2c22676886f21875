/*
 * Holds one proposal: the artist's id, name, picture and rating, the event, price, address map,
 * state code and two timestamps.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;
import com.google.firebase.Timestamp;

import java.util.Map;

/**
 * A show proposal sent to a client (usuarios/{uid}/propuestasShows).
 */
public class PropuestasShows extends BaseModel {
    public String idMusico;
    public String nombreMusico;
    public String nombreEvento;
    public String descripcion;
    public String urlFotoPerfil;
    public double calificacion;
    public double valor;
    /**
     * A plain int code whose values are not defined in this class.
     */
    public int estado;
    public Timestamp fechaEvento;
    public Timestamp fechaNotificacion;
    public Map<String, String> direccion;
}
