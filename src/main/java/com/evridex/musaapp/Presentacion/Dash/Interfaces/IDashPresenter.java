/*
 * Declares the dash presenter operations, which mirror the business layer except that the artist
 * queries take the selected tab instead of a request id.
 */
package com.evridex.musaapp.Presentacion.Dash.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IDashPresenter extends IBasePresenter {

    void artistasDestacados(String tabSeleccionado);

    void artistasMasPedidos(String tabSeleccionado);

    void traerInformacion();

    void pedirToken();

    void urlPromociones();

    void enLinea(boolean enLinea);

}
