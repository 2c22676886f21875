/*
 * Holds one show package: name, description, song count, length split into hours and minutes,
 * price and whether it is in person. It is a bean with private fields and a getter and setter for
 * each.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * A show package an artist offers (artistas/{uid}/servicios).
 */
public class ArtistaShows extends BaseModel {
    private String nombre;
    private String descripcion;
    private int numeroCanciones;
    /**
     * Length is held as two parts, so 1 h 30 min is tiempoHoras 1 and tiempoMinutos 30.
     */
    private int tiempoHoras;
    private int tiempoMinutos;
    /**
     * Whole number here, while HistorialShows and PropuestasShows hold valor as a double.
     */
    private int valor;
    private boolean presencial;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getNumeroCanciones() {
        return numeroCanciones;
    }

    public void setNumeroCanciones(int numeroCanciones) {
        this.numeroCanciones = numeroCanciones;
    }

    public int getTiempoHoras() {
        return tiempoHoras;
    }

    public void setTiempoHoras(int tiempoHoras) {
        this.tiempoHoras = tiempoHoras;
    }

    public int getTiempoMinutos() {
        return tiempoMinutos;
    }

    public void setTiempoMinutos(int tiempoMinutos) {
        this.tiempoMinutos = tiempoMinutos;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    /**
     * Named get rather than is, unlike the usual boolean getter form.
     */
    public boolean getPresencial() {
        return presencial;
    }

    public void setPresencial(boolean presencial) {
        this.presencial = presencial;
    }
}
