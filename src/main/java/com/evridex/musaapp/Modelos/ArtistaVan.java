package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;
import com.google.firebase.Timestamp;

import java.util.Map;

/**
 * A show package in the client's cart (usuarios/{uid}/vanPedirYa or vanReservas).
 */
public class ArtistaVan extends BaseModel {
    public String uidMusico;
    public String nombreMusico;
    public String nombrePaquete;
    public String descripcion;
    public String urlFotoPerfil;
    public String celMusico;
    public double valor;
    public double calificacion;
    public int duracionShowHoras;
    public int duracionShowMinutos;
    public int numeroCanciones;
    /**
     * 0 while only in the cart; -1 and other values are the artist's answers to the request.
     */
    public int estado;
    /**
     * Position in the cart list, set by the adapter; not stored.
     */
    public int pos;
    public boolean presencial;
    /**
     * Address map (direccion, infoVivienda, nombreEdificio, barrio, latitud, longitud) or, for a
     * virtual show, the mail map (correo, nombreCorreo).
     */
    public Map<String, String> direccion;
    /**
     * Only for reservations.
     */
    public Timestamp fechaReserva;
}
