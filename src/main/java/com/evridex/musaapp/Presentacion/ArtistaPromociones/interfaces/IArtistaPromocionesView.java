/*
 * View contract that adds receiving an ArrayList of Promocion to the IBaseView contract.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Promocion;

import java.util.ArrayList;

public interface IArtistaPromocionesView extends IBaseView {
    public void traerPromociones(ArrayList<Promocion> listaPromociones);
}
