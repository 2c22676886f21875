/*
 * Holds one entry of the artist's show history. The public fields have no accessors, and they
 * mirror ArtistaShows' package fields plus client, payment, cancellation and rating data.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;
import com.google.firebase.Timestamp;

/**
 * A paid show in an artist's history (artistas/{uid}/historialPedidos or historialReservas).
 */
public class HistorialShows extends BaseModel {
    public String nombreCliente;
    public String nombre;
    public String descripcion;
    public String urlFotoCliente;
    public boolean presencial;
    /**
     * Kept as a flag on the entry, so cancelled shows remain in the history.
     */
    public boolean cancelado;
    public int tiempoHoras;
    public int tiempoMinutos;
    public int numeroCanciones;
    public double valor;
    public double calificacion;
    public Timestamp fechaPago;
}
