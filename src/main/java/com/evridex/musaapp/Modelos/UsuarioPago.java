/*
 * Carries a single public String field, idPago, with no accessors.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

public class UsuarioPago extends BaseModel {
    public String idPago;
}
