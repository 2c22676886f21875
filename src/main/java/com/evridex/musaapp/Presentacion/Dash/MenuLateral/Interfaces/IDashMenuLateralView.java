/*
 * Side-menu view contract that receives the loaded Usuario through informacion, extending
 * IBaseView.
 */
package com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Usuario;

public interface IDashMenuLateralView extends IBaseView {

    void informacion(Usuario usuario);
}
