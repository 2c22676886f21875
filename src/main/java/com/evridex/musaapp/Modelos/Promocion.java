package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;
import com.google.firebase.Timestamp;

/**
 * A promotion (promociones/{id}) with its banner picture and closing date.
 */
public class Promocion extends BaseModel {
    public String descripcion;
    public String urlFoto;
    public Timestamp fecha;

    public String getDescripcion() {
        return descripcion;
    }

    public Timestamp getFecha() {
        return fecha;
    }
}
