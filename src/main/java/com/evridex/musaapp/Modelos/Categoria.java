package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

import java.util.ArrayList;

/**
 * Data holder on BaseModel with a name, a photo URL and a list of genre strings.
 */
public class Categoria extends BaseModel {
    public String nombre;
    public String urlFoto;
    /**
     * Created empty, never null, so callers can add genres right after construction.
     */
    public ArrayList<String> generos = new ArrayList<>();

    public Categoria(){
        // Each new instance starts with a fixed default photo URL, which any caller may overwrite.
        this.urlFoto = "https://fotos.example";
    }
}
