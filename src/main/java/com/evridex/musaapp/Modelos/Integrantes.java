package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Public-field data holder on BaseModel for a band member: name, profile photo URL, specialty and
 * a photo id.
 */
public class Integrantes extends BaseModel {
    public String nombre;
    public String urlFotoPerfil;
    public String especialidad;
    public String idFoto;
}
