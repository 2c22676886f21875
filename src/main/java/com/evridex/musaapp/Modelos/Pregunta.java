/*
 * Holds a question and its answer as two strings, each with its own getter and setter.
 */
package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * An answered question shown on an artist's page.
 */
public class Pregunta extends BaseModel {
    private String pregunta;
    private String respuesta;

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }
}
