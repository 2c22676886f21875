/*
 * Holds the shared show data for a notification in public fields, with both parties' ids, names,
 * phones and photos. Unlike TransaccionCliente and TransaccionMusico, it has no ready flags or
 * links.
 */
package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

import java.util.Map;

public class TransaccionNotif extends BaseModel {

    public int estado;
    public String nombreCliente;
    public String nombreMusico;
    public String celCliente;
    public String celMusico;
    public String idCliente;
    public String idMusico;
    public String urlFotoCliente;
    public String urlFotoMusico;
    public String numVerificacion;
    public Map<String, String> direccion;
    public Timestamp tiempoComienzo;
    public int duracionShowMinutos;
    public int duracionShowHoras;
    public boolean cancelado;
}
