package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Data holder on BaseModel with a display name and an email string, both public.
 */
public class Correo extends BaseModel {
    public String nombreCorreo;
    public String correo;
}
