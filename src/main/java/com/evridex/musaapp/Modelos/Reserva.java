/*
 * Holds one booking as a mutable bean. Each private field is read and written only through its
 * plain getter and setter pair, and every setter stores the value as given, with no checks or
 * conversion. The fields describe the show (name, duration, song count, description, in-person
 * flag), the two parties (client and musician ids, musician name, phone and photo), the price, the
 * card reference, the address, the booking time and the service. Nothing ties one field to
 * another, so callers must keep them consistent.
 */
package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class Reserva extends BaseModel {

    /**
     * Primitive, so an unset booking reads as false rather than null.
     */
    private boolean presencial;
    /**
     * Defaults to 0; the class gives no meaning to particular values and accepts any int.
     */
    private int estado;
    private String celMusico;
    /**
     * Boxed Boolean, so it has three states: null, false and true. It starts as null, and using it
     * directly in an if statement unboxes it and throws NullPointerException; compare with
     * Boolean.TRUE.equals(...) instead.
     */
    private Boolean cancelado;
    private String idCliente;
    private String idMusico;
    private String nombreMusico;
    private String nombreShow;
    /**
     * Hours and minutes are two independent ints, and nothing keeps minutes below 60; 1 h 30 min
     * is stored as 1 and 30.
     */
    private int duracionShowHoras;
    private int duracionShowMinutos;
    /**
     * A whole-number int with no currency or scale attached; values above 2,147,483,647 cannot be
     * stored.
     */
    private int valor;
    /**
     * A String rather than a number, so a value such as "0042" keeps its leading zeros.
     */
    private String ultimosCuatroTarjeta;
    private String vigenciaTarjeta;
    /**
     * The getter returns this same map and the setter stores the caller's map without copying it.
     * A change made through either reference shows in the other. Empty when the booking has
     * no address (a virtual show).
     */
    private Map<String, String> direccion = new HashMap<>();
    private Timestamp fechaReserva;
    private String descripcion;
    private String urlFotoMusico;
    private int numeroCanciones;
    /**
     * Explicitly null until set, the same starting value as the other reference fields.
     */
    private String verTexto = null;
    private String idServicio;
    private String tipoServicio;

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

    public String getIdServicio() {
        return idServicio;
    }

    public void setIdServicio(String idServicio) {
        this.idServicio = idServicio;
    }

    public String getTipoServicio() {
        return tipoServicio;
    }

    public void setTipoServicio(String tipoServicio) {
        this.tipoServicio = tipoServicio;
    }

    public int getNumeroCanciones() {
        return numeroCanciones;
    }

    public void setNumeroCanciones(int numeroCanciones) {
        this.numeroCanciones = numeroCanciones;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getCelMusico() {
        return celMusico;
    }

    public void setCelMusico(String celMusico) {
        this.celMusico = celMusico;
    }

    public Boolean getCancelado() {
        return cancelado;
    }

    public void setCancelado(Boolean cancelado) {
        this.cancelado = cancelado;
    }

    public String getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public String getIdMusico() {
        return idMusico;
    }

    public void setIdMusico(String idMusico) {
        this.idMusico = idMusico;
    }

    public String getNombreMusico() {
        return nombreMusico;
    }

    public void setNombreMusico(String nombreMusico) {
        this.nombreMusico = nombreMusico;
    }

    public String getNombreShow() {
        return nombreShow;
    }

    public void setNombreShow(String nombreShow) {
        this.nombreShow = nombreShow;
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

    public int getValor() {
        return valor;
    }

    public void setValor(int valor) {
        this.valor = valor;
    }

    public String getUltimosCuatroTarjeta() {
        return ultimosCuatroTarjeta;
    }

    public void setUltimosCuatroTarjeta(String ultimosCuatroTarjeta) {
        this.ultimosCuatroTarjeta = ultimosCuatroTarjeta;
    }

    public String getVigenciaTarjeta() {
        return vigenciaTarjeta;
    }

    public void setVigenciaTarjeta(String vigenciaTarjeta) {
        this.vigenciaTarjeta = vigenciaTarjeta;
    }

    public Map<String, String> getDireccion() {
        return direccion;
    }

    public void setDireccion(Map<String, String> direccion) {
        // Replaces the default empty map; passing null makes getDireccion return null from then
        // on.
        this.direccion = direccion;
    }

    public Timestamp getFechaReserva() {
        return fechaReserva;
    }

    public void setFechaReserva(Timestamp fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getUrlFotoMusico() {
        return urlFotoMusico;
    }

    public void setUrlFotoMusico(String urlFotoMusico) {
        this.urlFotoMusico = urlFotoMusico;
    }
}
