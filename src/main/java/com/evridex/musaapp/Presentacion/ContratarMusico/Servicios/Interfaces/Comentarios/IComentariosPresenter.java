/*
 * Declares the presenter call that starts loading a musician's comments by identifier.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IComentariosPresenter extends IBasePresenter {

    void traerComentarios(String identificadorMusico);
}
