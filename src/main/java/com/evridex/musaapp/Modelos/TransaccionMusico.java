/*
 * Holds the musician's view of a live show in public fields: the client's phone, the address and
 * linkMusico. The ready flags and the cancelled flag start false, while direccion and
 * tiempoComienzo stay null until assigned.
 */
package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

import java.util.Map;

public class TransaccionMusico extends BaseModel {

    public int estado;
    public String nombreCliente;
    public String nombreMusico;
    public String celCliente;
    public String idAplzarShow;
    public String idCliente;
    public String urlFotoCliente;
    public String urlFotoMusico;
    public boolean presencial;
    public Map<String, String> direccion;
    public Timestamp tiempoComienzo;
    public int duracionShowMinutos;
    public int duracionShowHoras;
    public boolean clienteListo;
    public boolean artistaListo;
    public boolean cancelado;
    public String linkMusico;
}
