package com.evridex.musaapp.Modelos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * An artist's document (artistas/{uid}); the user fields (nombre, ciudad, correo, celular,
 * calificacion, urlFotoPerfil, token) come from Usuario.
 */
public class Artista extends Usuario {

    public String nombreArtistico = "";
    public String nombres;
    public String apellidos;
    public String descripcion = "";
    public String correoArtista = "";
    public String telefono;
    public String ciudadServicio = "";
    public boolean solista;
    public String banco;
    public String tipoCuenta;
    public String ciudadCuenta;
    public String numeroCuenta = "";
    public String rut;
    public Map<String, String> direccionResidencia;
    public ArrayList<String> generos;
    public ArrayList<String> instrumentos;
    public ArrayList<String> videos;
    /**
     * Keyed by network name: "facebook", "youtube", "instagram".
     */
    public Map<String, String> redesSociales = new HashMap<>();
    public boolean showsPresenciales;
    public boolean showsVirtuales;
    /**
     * Id of the transaction the artist is playing now; null or empty when none.
     */
    public String showActivoMusico;
    public int totalShows;
    public double valorTotalShows;

    public String getNombreArtistico() {
        return nombreArtistico;
    }

    public String getUrlFotoPerfil() {
        return urlFotoPerfil;
    }
}
