/*
 * Declares the callback through which business logic hands back the loaded list of a musician's
 * comments.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Comentario;

import java.util.ArrayList;

public interface IComentariosListener extends IBaseListener{

    void listaComentarios(ArrayList<Comentario> comentarios);
}
