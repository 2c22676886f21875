package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

/**
 * Data holder on BaseModel for one past order: musician, show name, duration, price, payment
 * Timestamp, rating, in-person and cancelled flags, address, card hints and a photo URL. Most
 * fields also have a plain getter and setter that read or write the field directly.
 */
public class HistorialPedidos extends BaseModel {
    public String nombreMusico;
    public String nombreShow;
    /**
     * Duration is split into hours and minutes, and nothing here keeps the minutes below 60.
     */
    public int tiempoHoras;
    public int tiempoMinutos;
    /**
     * valor is a double, so money amounts are subject to binary rounding, e.g. 0.1 + 0.2 does not
     * equal 0.3 exactly.
     */
    public double valor;
    public Timestamp fechaPago;
    /**
     * calificacion is a double with no range check; an unrated order reads as 0.0.
     */
    public double calificacion;
    /**
     * presencial and cancelado have no accessors and are reachable only as public fields.
     */
    public boolean presencial;
    public boolean cancelado;
    public String direccion;
    public String infoVivienda;
    /**
     * Stored as an int, so leading zeros are lost: the digits 0123 are held as 123 and show as
     * three digits unless padded.
     */
    public int ultimosCuatroTarjeta;
    /**
     * The card validity is kept as free text, with no format enforced here.
     */
    public String vigenciaTarjeta;
    public String urlFoto;

    public String getNombreMusico() {
        return nombreMusico;
    }

    public void setNombreMusico(String nombreMusico) {
        this.nombreMusico = nombreMusico;
    }

    public Timestamp getFechaPago() {
        return fechaPago;
    }

    public void setFechaPago(Timestamp fechaPago) {
        this.fechaPago = fechaPago;
    }

    public double getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(double calificacion) {
        this.calificacion = calificacion;
    }

    public String getNombreShow() {
        return nombreShow;
    }

    public void setNombreShow(String nombreShow) {
        this.nombreShow = nombreShow;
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

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getInfoVivienda() {
        return infoVivienda;
    }

    public void setInfoVivienda(String infoVivienda) {
        this.infoVivienda = infoVivienda;
    }

    public int getUltimosCuatroTarjeta() {
        return ultimosCuatroTarjeta;
    }

    public void setUltimosCuatroTarjeta(int ultimosCuatroTarjeta) {
        this.ultimosCuatroTarjeta = ultimosCuatroTarjeta;
    }

    public String getVigenciaTarjeta() {
        return vigenciaTarjeta;
    }

    public void setVigenciaTarjeta(String vigenciaTarjeta) {
        this.vigenciaTarjeta = vigenciaTarjeta;
    }

    public String getUrlFoto() {
        return urlFoto;
    }

    public void setUrlFoto(String urlFoto) {
        this.urlFoto = urlFoto;
    }
}
