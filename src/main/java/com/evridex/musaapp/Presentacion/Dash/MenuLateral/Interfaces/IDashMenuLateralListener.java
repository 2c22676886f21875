/*
 * Side-menu callback contract that delivers the loaded Usuario through informacion, on top of
 * IBaseListener.
 */
package com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Usuario;

public interface IDashMenuLateralListener extends IBaseListener {

    void informacion(Usuario usuario);
}
