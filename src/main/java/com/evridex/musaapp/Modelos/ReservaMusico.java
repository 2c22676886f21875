/*
 * Holds one booking with both parties' details: the same show, price, card, address and
 * booking-time fields as Reserva, plus the client's name, phone and photo, a payment time and a
 * verification number. It is a separate class, not a subclass, so a field added to or renamed in
 * one is not reflected in the other and must be changed in both. Each field has a plain getter and
 * setter that stores the value unchecked. direccion is also public, so it can be read or replaced
 * without the accessors.
 */
package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

import java.util.Map;

public class ReservaMusico extends BaseModel {
    private int estado;
    private String idCliente;
    private String idMusico;
    private String nombreCliente;
    private String nombreMusico;
    private String nombreShow;
    private String celCliente;
    private String celMusico;
    /**
     * Two independent ints with no normalisation; 90 minutes may arrive as 1 and 30 or as 0 and
     * 90, and this class treats those as different values.
     */
    private int duracionShowHoras;
    private int duracionShowMinutos;
    /**
     * An int amount with no scale; anything above 2,147,483,647 cannot be held.
     */
    private int valor;
    private String ultimosCuatroTarjeta;
    private String vigenciaTarjeta;
    /**
     * Public and not initialised, so unlike Reserva's map it is null until set, and getDireccion
     * returns null for a fresh object; check for null before reading keys.
     */
    public Map<String, String> direccion;
    private Timestamp fechaReserva;
    /**
     * Separate from fechaReserva; both start null and nothing orders one relative to the other.
     */
    private Timestamp fechaPago;
    private String descripcion;
    private String urlFotoMusico;
    private String urlFotoCliente;
    private int numeroCanciones;
    /**
     * A boxed Boolean that starts as null; unboxing it in a condition throws NullPointerException,
     * so test it with Boolean.TRUE.equals(getCancelado()).
     */
    private Boolean cancelado;
    /**
     * Kept as a String, so leading zeros survive; "0123" stays four characters.
     */
    private String numVerificacion;
    private String verTexto = null;
    private String idServicio;
    private String tipoServicio;
    /**
     * Primitive, so it reads false until set, while cancelado stays null.
     */
    private boolean presencial;

    public boolean isPresencial() {
        return presencial;
    }

    public void setPresencial(boolean presencial) {
        this.presencial = presencial;
    }

    public String getVerTexto() {
        return verTexto;
    }

    public void setVerTexto(String verTexto) {
        this.verTexto = verTexto;
    }

    public Timestamp getFechaReserva() {
        return fechaReserva;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setFechaReserva(Timestamp fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Map<String, String> getDireccion() {
        return direccion;
    }

    public void setDireccion(Map<String, String> direccion) {
        // Stores the caller's map itself, so later changes to that map show through getDireccion,
        // and the reverse.
        this.direccion = direccion;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public int getNumeroCanciones() {
        return numeroCanciones;
    }

    public void setNumeroCanciones(int numeroCanciones) {
        this.numeroCanciones = numeroCanciones;
    }

    public int getDuracionShowHoras() {
        return duracionShowHoras;
    }

    public void setDuracionShowHoras(int duracionShowHoras) {
        this.duracionShowHoras = duracionShowHoras;
    }

    public int getDuracionShowMinutos() {
        return duracionShowMinutos;
    }

    public void setDuracionShowMinutos(int duracionShowMinutos) {
        this.duracionShowMinutos = duracionShowMinutos;
    }

    public String getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public String getUrlFotoCliente() {
        return urlFotoCliente;
    }

    public void setUrlFotoCliente(String urlFotoCliente) {
        this.urlFotoCliente = urlFotoCliente;
    }

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public Boolean getCancelado() {
        return cancelado;
    }

    public void setCancelado(Boolean cancelado) {
        this.cancelado = cancelado;
    }

    public String getCelCliente() {
        return celCliente;
    }

    public void setCelCliente(String celCliente) {
        this.celCliente = celCliente;
    }

    public String getCelMusico() {
        return celMusico;
    }

    public void setCelMusico(String celMusico) {
        this.celMusico = celMusico;
    }

    public Timestamp getFechaPago() {
        return fechaPago;
    }

    public void setFechaPago(Timestamp fechaPago) {
        this.fechaPago = fechaPago;
    }

    public String getNombreShow() {
        return nombreShow;
    }

    public void setNombreShow(String nombreShow) {
        this.nombreShow = nombreShow;
    }

    public String getNombreMusico() {
        return nombreMusico;
    }

    public void setNombreMusico(String nombreMusico) {
        this.nombreMusico = nombreMusico;
    }

    public String getNumVerificacion() {
        return numVerificacion;
    }

    public void setNumVerificacion(String numVerificacion) {
        this.numVerificacion = numVerificacion;
    }

    public String getUltimosCuatroTarjeta() {
        return ultimosCuatroTarjeta;
    }

    public void setUltimosCuatroTarjeta(String ultimosCuatroTarjeta) {
        this.ultimosCuatroTarjeta = ultimosCuatroTarjeta;
    }

    public String getIdMusico() {
        return idMusico;
    }

    public void setIdMusico(String idMusico) {
        this.idMusico = idMusico;
    }

    public String getIdServicio() {
        return idServicio;
    }

    public void setIdServicio(String idServicio) {
        this.idServicio = idServicio;
    }

    public String getUrlFotoMusico() {
        return urlFotoMusico;
    }

    public void setUrlFotoMusico(String urlFotoMusico) {
        this.urlFotoMusico = urlFotoMusico;
    }

    public String getVigenciaTarjeta() {
        return vigenciaTarjeta;
    }

    public void setVigenciaTarjeta(String vigenciaTarjeta) {
        this.vigenciaTarjeta = vigenciaTarjeta;
    }

    public String getTipoServicio() {
        return tipoServicio;
    }

    public void setTipoServicio(String tipoServicio) {
        this.tipoServicio = tipoServicio;
    }
}
