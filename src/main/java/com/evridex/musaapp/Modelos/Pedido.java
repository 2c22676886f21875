package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

/**
 * Data holder on BaseModel for a placed order: show date, address text and details, card number
 * and expiry, cost, hours, artist, show name and photo URL. Every field is public and also has a
 * getter and setter that read or write it with no validation.
 */
public class Pedido extends BaseModel {
    public Timestamp fechaShow;
    public String direccion;
    public String especificacionDireccion;
    /**
     * The card number is a string, so it keeps leading zeros and any spacing it was given.
     */
    public String numeroTarjeta;
    /**
     * Expiry month and year are separate ints with no range check, so a month of 0 or 13 is
     * accepted.
     */
    public int mesVencimientoTarjeta;
    public int anioVencimientoTarjeta;
    /**
     * The cost is kept as a string, not a number, so it must be parsed before any arithmetic, and
     * parsing can fail on non-numeric text.
     */
    public String costoShow;
    /**
     * Only whole hours are held here, unlike other models that also keep minutes, so 90 minutes
     * cannot be represented exactly.
     */
    public int horasShow;
    public String nombreArtista;
    public String nombreShow;
    public String urlFoto;

    public String getNombreArtista() {
        return nombreArtista;
    }

    public void setNombreArtista(String nombreArtista) {
        this.nombreArtista = nombreArtista;
    }

    public String getNombreShow() {
        return nombreShow;
    }

    public void setNombreShow(String nombreShow) {
        this.nombreShow = nombreShow;
    }

    public int getHorasShow() {
        return horasShow;
    }

    public void setHorasShow(int horasShow) {
        this.horasShow = horasShow;
    }

    public String getCostoShow() {
        return costoShow;
    }

    public void setCostoShow(String costoShow) {
        this.costoShow = costoShow;
    }

    public String getNumeroTarjeta() {
        return numeroTarjeta;
    }

    public void setNumeroTarjeta(String numeroTarjeta) {
        this.numeroTarjeta = numeroTarjeta;
    }

    public int getAnioVencimientoTarjeta() {
        return anioVencimientoTarjeta;
    }

    public void setAnioVencimientoTarjeta(int anioVencimientoTarjeta) {
        this.anioVencimientoTarjeta = anioVencimientoTarjeta;
    }

    public int getMesVencimientoTarjeta() {
        return mesVencimientoTarjeta;
    }

    public void setMesVencimientoTarjeta(int mesVencimientoTarjeta) {
        this.mesVencimientoTarjeta = mesVencimientoTarjeta;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getEspecificacionDireccion() {
        return especificacionDireccion;
    }

    public void setEspecificacionDireccion(String especificacionDireccion) {
        this.especificacionDireccion = especificacionDireccion;
    }

    /**
     * Returns the Firebase Timestamp as stored, which is null until setFechaShow is called.
     */
    public Timestamp getFechaShow() {
        return fechaShow;
    }

    public void setFechaShow(Timestamp fechaShow) {
        this.fechaShow = fechaShow;
    }

    public String getUrlFoto() {
        return urlFoto;
    }

    public void setUrlFoto(String urlFoto) {
        this.urlFoto = urlFoto;
    }
}
