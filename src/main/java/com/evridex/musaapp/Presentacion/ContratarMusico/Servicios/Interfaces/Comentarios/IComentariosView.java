/*
 * Declares the view callback that receives the list of comments for display once they are loaded.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Comentario;

import java.util.ArrayList;

public interface IComentariosView extends IBaseView {

    void listaComentarios(ArrayList<Comentario> comentarios);
}
