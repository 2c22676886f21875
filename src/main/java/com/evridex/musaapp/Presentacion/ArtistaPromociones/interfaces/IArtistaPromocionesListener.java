/*
 * Callback contract that adds delivery of an ArrayList of Promocion to the IBaseListener contract.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Promocion;

import java.util.ArrayList;

public interface IArtistaPromocionesListener extends IBaseListener {
    public void traerPromociones(ArrayList<Promocion> listaPromociones);
}
