/*
 * Declares the dash business-layer requests: two artist queries tagged with a request id, user
 * information, token, promotion image and online state.
 */
package com.evridex.musaapp.Presentacion.Dash.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IDashBL extends IBaseBL {

    void artistasDestacados(String idPeticion);

    void artistasMasPedidos(String idPeticion);

    void traerInformacion();

    void pedirToken();

    void urlImagenPromocion();

    void enLinea(boolean enLinea);

}
