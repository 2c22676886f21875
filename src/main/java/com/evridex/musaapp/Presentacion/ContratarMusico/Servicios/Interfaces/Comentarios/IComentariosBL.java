/*
 * Declares the business-logic call that loads a musician's comments by identifier.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios;

import com.evridex.musaapp.Base.IBaseBL;

public interface IComentariosBL extends IBaseBL{

    void traerComentarios(String identificadorMusico);
}
