package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

/**
 * Public-field data holder on BaseModel for a notification: texts, the musician, client and
 * service ids, int type and subtype, a creation Timestamp, a name and a photo URL.
 */
public class Notificaciones extends BaseModel {
    public String mensaje;
    public String descripcion;
    public String nombreEvento;
    public String idMusico;
    public String idCliente;
    public String idServicio;
    /**
     * tipo and subTipo are plain ints with no range or meaning fixed in this class.
     */
    public int subTipo;
    public int tipo;
    public Timestamp fechaCreacion;
    public String nombre;
    /**
     * Explicitly starts as null, the same value a String field gets by default.
     */
    public String  verTexto = null;
    public String urlFotoPerfil;
}
