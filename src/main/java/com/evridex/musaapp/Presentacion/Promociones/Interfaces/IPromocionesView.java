/*
 * View contract that matches IPromocionesListener method for method and parameter for parameter:
 * five methods take an ArrayList of MusicoLista, and promociones takes an ArrayList of Promocion.
 */
package com.evridex.musaapp.Presentacion.Promociones.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Modelos.Promocion;

import java.util.ArrayList;

public interface IPromocionesView  extends IBaseView {
    void artistasUno(ArrayList<MusicoLista> musicos);
    void artistasDos(ArrayList<MusicoLista> musicos);
    void artistasTres(ArrayList<MusicoLista> musicos);
    void artistasCuatro(ArrayList<MusicoLista> musicos);
    void artistasCero(ArrayList<MusicoLista> musicos);
    void promociones(ArrayList<Promocion> promocionesList);
}
