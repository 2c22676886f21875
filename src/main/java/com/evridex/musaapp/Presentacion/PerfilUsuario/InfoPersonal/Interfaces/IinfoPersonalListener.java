/*
 * Callback that delivers a loaded Usuario from the business layer to the presenter.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Usuario;

public interface IinfoPersonalListener extends IBaseListener {

    void listaDeDatos(Usuario datos);
}
