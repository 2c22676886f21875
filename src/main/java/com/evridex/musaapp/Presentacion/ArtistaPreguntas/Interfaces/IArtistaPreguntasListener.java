/*
 * Callback interface for results that arrive as lists of ArtistaPreguntas, with one method for the
 * regular list and one for the top list.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;

import java.util.ArrayList;

public interface IArtistaPreguntasListener extends IBaseListener {

    public void listaDeDatos(ArrayList<ArtistaPreguntas> artistas);

    public void listaDeDatosTop(ArrayList<ArtistaPreguntas> promociones);
}
