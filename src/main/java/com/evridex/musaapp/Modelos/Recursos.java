package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

import java.util.ArrayList;

/**
 * A list document under recursos (generos, instrumentos, bancos, tiposDeEvento...).
 */
public class Recursos extends BaseModel {
    public ArrayList<String> lista;

    public ArrayList<String> getLista() {
        return lista;
    }
}
