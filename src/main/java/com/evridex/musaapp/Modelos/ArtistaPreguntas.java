package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * A client's question to an artist (artistas/{uid}/preguntas): estado 0 unanswered, 1 answered.
 */
public class ArtistaPreguntas extends BaseModel {
    public String pregunta;
    public String respuesta;
    public String uidCliente;
    public int estado;
}
