package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

import java.util.ArrayList;

/**
 * Data holder on BaseModel for a musician list entry. Unlike the other models its fields are
 * private and reachable only through accessors, several of which use names that differ from the
 * fields they touch.
 */
public class MusicoLista extends BaseModel {
    /**
     * Read and written only through getUiMusico and setUiMusico; there is no getUid.
     */
    private String uid;
    private String urlFotoPerfil;
    private String nombreArtistico;
    /**
     * A boxed Boolean, so it can be null. Assigning getEstado() to a primitive boolean then throws
     * NullPointerException.
     */
    private Boolean estado;
    private double calificacion;
    private String ciudad;
    /**
     * The two prices are independent doubles, and nothing here ensures the lower one is not above
     * the upper one.
     */
    private double precioInferior;
    private double precioSuperior;
    private ArrayList<String> generos;
    private boolean showsVirtuales;
    private boolean showsPresenciales;

    /**
     * Boolean accessors use the get prefix, not is, for both shows flags.
     */
    public boolean getShowsVirtuales() {
        return showsVirtuales;
    }

    public void setShowsVirtuales(boolean showsVirtuales) {
        this.showsVirtuales = showsVirtuales;
    }

    public boolean getShowsPresenciales() {
        return showsPresenciales;
    }

    public void setShowsPresenciales(boolean showsPresenciales) {
        this.showsPresenciales = showsPresenciales;
    }

    public String getUiMusico() {
        return uid;
    }

    public void setUiMusico(String uid) {
        this.uid = uid;
    }

    public String getUrlFotoPerfil() {
        return urlFotoPerfil;
    }

    public void setUrlFotoPerfil(String urlFotoPerfil) {
        this.urlFotoPerfil = urlFotoPerfil;
    }

    public Boolean getEstado() {
        return estado;
    }

    public void setEstado(Boolean estado) {
        this.estado = estado;
    }

    /**
     * getUrlFoto and setUrlFoto act on the same urlFotoPerfil field as getUrlFotoPerfil and
     * setUrlFotoPerfil, so a write through either pair is seen by both.
     */
    public String getUrlFoto() {
        return urlFotoPerfil;
    }

    public void setUrlFoto(String urlFotoPerfil) {
        this.urlFotoPerfil = urlFotoPerfil;
    }

    public double getCalificacion() {
        return calificacion;
    }

    public void setCalificacion(double calificacion) {
        this.calificacion = calificacion;
    }

    public String getNombreArtistico() {
        return nombreArtistico;
    }

    public void setNombreArtistico(String nombreArtistico) {
        this.nombreArtistico = nombreArtistico;
    }

    public double getPrecioInferior() {
        return precioInferior;
    }

    public void setPrecioInferior(double precioInferior) {
        this.precioInferior = precioInferior;
    }

    public double getPrecioSuperior() {
        return precioSuperior;
    }

    public void setPrecioSuperior(double precioSuperior) {
        this.precioSuperior = precioSuperior;
    }

    /**
     * Returns the stored list itself, so callers that change it change this model; it is null
     * until setGeneros is called.
     */
    public ArrayList<String> getGeneros() {
        return generos;
    }

    public void setGeneros(ArrayList<String> generos) {
        this.generos = generos;
    }
}
