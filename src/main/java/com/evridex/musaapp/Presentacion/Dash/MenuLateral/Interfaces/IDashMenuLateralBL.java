/*
 * Side-menu business contract: a single user-information request on top of IBaseBL.
 */
package com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IDashMenuLateralBL extends IBaseBL {

    void informacionUsuario();
}
