/*
 * Holds one comment: the author's display name, the text, a numeric rating and when it was
 * written. It is a bean with private fields, each read and written through its own getter and
 * setter.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;
import com.google.firebase.Timestamp;

/**
 * A client's comment on an artist (artistas/{uid}/comentarios).
 */
public class Comentario extends BaseModel {
    private String nombreUsuario;
    private String descripcion;
    private double calificacion;
    /**
     * Firebase Timestamp, so the date keeps seconds and nanoseconds rather than a Java Date.
     */
    private Timestamp fechaComentario;

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public void setNombreUsuario(String nombreUsuario) {
        this.nombreUsuario = nombreUsuario;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public double getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(double calificacion) {
        this.calificacion = calificacion;
    }

    public Timestamp getFechaComentario() {
        return fechaComentario;
    }

    public void setFechaComentario(Timestamp fechaComentario) {
        this.fechaComentario = fechaComentario;
    }
}
