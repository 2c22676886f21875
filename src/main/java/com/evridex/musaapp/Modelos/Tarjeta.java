/*
 * Holds card and document details as public Strings, so numbers keep leading zeros.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

public class Tarjeta extends BaseModel {
    public String codigo;
    public String numero;
    public String numeroDoc;
    public String vigencia;
    public String nombre;
    public String tipoDoc;
}
