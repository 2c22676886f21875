package com.evridex.musaapp.Modelos;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseModel;

/**
 * Public-field data holder on BaseModel for one chat line: a user, a message and a Timestamp.
 */
public class Chat extends BaseModel {

    public String usuario;
    public String mensaje;
    public Timestamp fechaNotificacion;
}
