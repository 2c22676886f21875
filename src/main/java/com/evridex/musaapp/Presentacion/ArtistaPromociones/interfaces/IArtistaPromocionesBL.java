/*
 * Declares a promotions request with no arguments and an apply call keyed by a promotion id
 * string.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IArtistaPromocionesBL extends IBaseBL {

    void traerPromociones();

    void aplicarPromocion(String idPromocion);
}
