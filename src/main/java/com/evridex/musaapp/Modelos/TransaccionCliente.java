/*
 * Holds the client's view of a live show in public fields, with no accessors. clienteListo,
 * artistaListo and cancelado are primitives, so they read false until set, and nothing here makes
 * the two ready flags agree.
 */
package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

public class TransaccionCliente extends BaseModel {

    public int estado;
    public String nombreCliente;
    public String nombreMusico;
    public String celMusico;
    public String idAplzarShow;
    public String idMusico;
    public String urlFotoCliente;
    public String urlFotoMusico;
    public String numVerificacion;
    public Timestamp tiempoComienzo;
    public int numeroCanciones;
    public int duracionShowMinutos;
    public int duracionShowHoras;
    public boolean clienteListo;
    public boolean artistaListo;
    public boolean cancelado;
    public String linkCliente;
    public boolean presencial;
}
