/*
 * View contract that receives the loaded Usuario to display.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Usuario;

public interface IinfoPersonalView extends IBaseView {

    void listaDeDatos(Usuario datos);
}
