/*
 * View contract that receives the regular and top lists of ArtistaPreguntas for display.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;

import java.util.ArrayList;

public interface IArtistaPreguntasView extends IBaseView {

    public void listaDeDatos(ArrayList<ArtistaPreguntas> artistas);

    public void listaDeDatosTop(ArrayList<ArtistaPreguntas> promociones);
}
