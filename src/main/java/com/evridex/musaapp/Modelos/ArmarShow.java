/*
 * Data holder on BaseModel for a client's event request: who asked, event type and details, two
 * Timestamps, venue, guest count, an address map, an int state and a duration in two parts. Every
 * field is public and also has a getter and setter that read or write it directly with no checks,
 * so both routes always see the same value.
 */
package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

import java.util.Map;

public class ArmarShow extends BaseModel {

    public String idCliente;
    public String nombreCliente;
    /**
     * A double rating with no range enforced here; it starts at 0.0 when never set.
     */
    public double calificacionCliente;
    public String tipoEvento;
    /**
     * Firebase Timestamps are objects, so this and fechaNotificacion stay null until assigned, and
     * callers reading them must handle that.
     */
    public Timestamp fechaEvento;
    public Timestamp fechaNotificacion;
    public String nombrePropuesta;
    public String urlFotoPerfil;
    public String detallesEvento;
    public String espacio;
    /**
     * A primitive int, so an unset count reads as 0 rather than null.
     */
    public int numeroInvitados;
    /**
     * Address held as string keys to string values. getDireccion returns this same map object, so
     * changes made through it change the model, and it is null until set.
     */
    public Map<String, String> direccion;
    public int estado;
    /**
     * The duration is split over two ints that nothing here normalises, so 90 minutes may be held
     * as 1 hour and 30 minutes or as 0 hours and 90 minutes. Readers should combine them, e.g.
     * 1*60+30 = 90.
     */
    public int duracionMinutos;
    public int duracionHoras;

    public String getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public String getNombreCliente() {
        return nombreCliente;
    }

    public void setNombreCliente(String nombreCliente) {
        this.nombreCliente = nombreCliente;
    }

    public double getCalificacionCliente() {
        return calificacionCliente;
    }

    public void setCalificacionCliente(double calificacionCliente) {
        this.calificacionCliente = calificacionCliente;
    }

    public String getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(String tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Timestamp getFechaEvento() {
        return fechaEvento;
    }

    public void setFechaEvento(Timestamp fechaEvento) {
        this.fechaEvento = fechaEvento;
    }

    public Timestamp getFechaNotificacion() {
        return fechaNotificacion;
    }

    public void setFechaNotificacion(Timestamp fechaNotificacion) {
        this.fechaNotificacion = fechaNotificacion;
    }

    public String getNombrePropuesta() {
        return nombrePropuesta;
    }

    public void setNombrePropuesta(String nombrePropuesta) {
        this.nombrePropuesta = nombrePropuesta;
    }

    public String getUrlFotoPerfil() {
        return urlFotoPerfil;
    }

    public void setUrlFotoPerfil(String urlFotoPerfil) {
        this.urlFotoPerfil = urlFotoPerfil;
    }

    public String getDetallesEvento() {
        return detallesEvento;
    }

    public void setDetallesEvento(String detallesEvento) {
        this.detallesEvento = detallesEvento;
    }

    public String getEspacio() {
        return espacio;
    }

    public void setEspacio(String espacio) {
        this.espacio = espacio;
    }

    public int getNumeroInvitados() {
        return numeroInvitados;
    }

    public void setNumeroInvitados(int numeroInvitados) {
        this.numeroInvitados = numeroInvitados;
    }

    public Map<String, String> getDireccion() {
        return direccion;
    }

    public void setDireccion(Map<String, String> direccion) {
        this.direccion = direccion;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getDuracionMinutos() {
        return duracionMinutos;
    }

    public void setDuracionMinutos(int duracionMinutos) {
        this.duracionMinutos = duracionMinutos;
    }

    public int getDuracionHoras() {
        return duracionHoras;
    }

    public void setDuracionHoras(int duracionHoras) {
        this.duracionHoras = duracionHoras;
    }
}
