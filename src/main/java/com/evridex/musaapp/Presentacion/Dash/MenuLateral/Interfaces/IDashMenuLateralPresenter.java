/*
 * Side-menu presenter contract: a single user-information request on top of IBasePresenter.
 */
package com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IDashMenuLateralPresenter extends IBasePresenter {

    void informacionUsuario();
}
