/*
 * Carries a show request in public fields, with no accessors or checks. invitados is a Number, so
 * readers convert it themselves, for example with invitados.intValue().
 */
package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

import java.util.ArrayList;
import java.util.Map;

public class SolicitudShow extends BaseModel {

    public String nombreShow;
    public String detalleEvento;
    public Number invitados;
    public ArrayList<String> generos;
    public int duracionHoras;
    public int duracionMinutos;
    public String espacio;
    public String tipoEvento;
    public Map<String, String> direccion;
    public Timestamp fechaShow;
}
