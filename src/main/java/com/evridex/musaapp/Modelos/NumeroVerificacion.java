package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Data holder on BaseModel for a verification number kept as a string, so leading zeros survive.
 */
public class NumeroVerificacion extends BaseModel {
    public String numVerificacion;
}
